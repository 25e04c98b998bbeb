/*
 * Extends BaseLicenceSyncAppConfigurator with four overrides that each delegate to
 * DefaultSyncAppConfiguration. It therefore reports the same model classes, indexes and sync types
 * as DefaultSyncAppConfigurator, and a change to that shared class affects both.
 */
package com.tormetra.base;

import com.tormetra.android.sqlite.params.ModelIndexParam;
import com.tormetra.android.synclog.poji.Syncable;

import java.util.List;

public class DefaultLicenceSyncAppConfigurator extends BaseLicenceSyncAppConfigurator {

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
