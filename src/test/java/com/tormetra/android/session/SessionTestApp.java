/*
 * Test application for SessionTest that registers only the person, role, person-role and session
 * model classes, with no indexes and no sync types. Robolectric makes a new application for each
 * test. onCreate clears the static INSTANCE field of the database manager, the database controller
 * and the session controller, so each of them is built anew over that test's database instead of
 * reusing one from an earlier test.
 */
package com.tormetra.android.session;

import com.tormetra.android.session.pojo.SessionContext;
import com.tormetra.android.sqlite.WiDatabaseManager;
import com.tormetra.android.sqlite.params.ModelIndexParam;
import com.tormetra.android.synclog.poji.Syncable;
import com.tormetra.base.BaseSyncAppConfigurator;
import com.tormetra.base.SyncApp;
import com.tormetra.base.SyncAppConfigurator;
import com.tormetra.base.WibaseDatabaseController;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Personrole;
import com.tormetra.base.pojo.Role;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** An app with persons and their sessions; each test starts with a fresh database and fresh singletons. */
public class SessionTestApp extends SyncApp {

    @Override
    public void onCreate() {
        super.onCreate();
        // setAccessible lets the code write each field whatever its access. A missing field fails
        // the app's start with IllegalStateException.
        for (Class<?> holder : new Class<?>[]{WiDatabaseManager.class, WibaseDatabaseController.class, WibaseMultiSessionController.class}) {
            try {
                Field instance = holder.getDeclaredField("INSTANCE");
                instance.setAccessible(true);
                // The target is null because the field is static.
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    protected SyncAppConfigurator createSyncAppConfigurator() {
        return new BaseSyncAppConfigurator() {
            @Override
            public List<Class<?>> getModelClasses() {
                // Only these four tables are made in the test database.
                return Arrays.<Class<?>>asList(PersonMobile.class, Role.class, Personrole.class, SessionContext.class);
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
