/*
 * Extends BaseSyncAppConfigurator by delegating each of its four overrides to
 * DefaultSyncAppConfiguration. It shares that source with DefaultLicenceSyncAppConfigurator, so
 * both report identical model classes, indexes and sync types.
 */
package com.tormetra.base;

import com.tormetra.android.sqlite.params.ModelIndexParam;
import com.tormetra.android.synclog.poji.Syncable;

import java.util.List;

public class DefaultSyncAppConfigurator extends BaseSyncAppConfigurator {

    @Override
    public List<Class<?>> getModelClasses() {
        return DefaultSyncAppConfiguration.getModelClasses();
    }

    @Override
    public List<ModelIndexParam> getModelIndexes() {
        return DefaultSyncAppConfiguration.getModelIndexes();
    }

    @Override
    public List<Class<? extends Syncable>> getSyncSelectTypes() {
        return DefaultSyncAppConfiguration.getSyncSelectTypes();
    }

    @Override
    public List<Class<? extends Syncable>> getSyncSaveTypes() {
        return DefaultSyncAppConfiguration.getSyncSaveTypes();
    }

}
