/*
 * Application used by UpdateTest whose database holds only the update lifecycle state and the
 * licence. After the normal start it clears WiDatabaseManager's static INSTANCE through
 * reflection, so the next access to it has to build a new one. Its configurator declares no
 * indexes and no sync select or save types.
 */
package com.tormetra.android.update;

import com.tormetra.android.licence.pojo.Licence;
import com.tormetra.android.sqlite.WiDatabaseManager;
import com.tormetra.android.sqlite.params.ModelIndexParam;
import com.tormetra.android.synclog.poji.Syncable;
import com.tormetra.android.update.pojo.UpdateLifecyleStatus;
import com.tormetra.base.BaseSyncAppConfigurator;
import com.tormetra.base.SyncApp;
import com.tormetra.base.SyncAppConfigurator;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** An app that updates itself; its database holds the update state and the (legacy) licence. Fresh per test. */
public class UpdateTestApp extends SyncApp {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // The private static INSTANCE field is set to null; a missing field or refused access
            // stops the start with an IllegalStateException.
            Field instance = WiDatabaseManager.class.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected SyncAppConfigurator createSyncAppConfigurator() {
        return new BaseSyncAppConfigurator() {
            @Override
            public List<Class<?>> getModelClasses() {
                // Only these two model classes are set up for the database.
                return Arrays.<Class<?>>asList(UpdateLifecyleStatus.class, Licence.class);
            }

            @Override
            public List<ModelIndexParam> getModelIndexes() {
                return Collections.emptyList();
            }

            @Override
            public List<Class<? extends Syncable>> getSyncSelectTypes() {
                return Collections.emptyList();
            }

            @Override
            public List<Class<? extends Syncable>> getSyncSaveTypes() {
                return Collections.emptyList();
            }
        };
    }
}
