/*
 * Builds the default sync setup as a new ArrayList on each call: three model classes, one index on
 * PersonMobile's tag field, PersonMobile as the only select type, and no save types. Both default
 * configurators in this package return these lists, so a caller may modify its copy without
 * affecting later calls or the other configurator.
 */
package com.tormetra.base;

import com.tormetra.android.sqlite.params.ModelIndexParam;
import com.tormetra.android.synclog.poji.Syncable;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Personrole;
import com.tormetra.base.pojo.Role;

import java.util.ArrayList;
import java.util.List;

public class DefaultSyncAppConfiguration {
    public static synchronized List<Class<?>> getModelClasses() {
        List<Class<?>> modelClasses = new ArrayList<>();
        modelClasses.add(PersonMobile.class);
        modelClasses.add(Role.class);
        modelClasses.add(Personrole.class);
        return modelClasses;
    }

    public static synchronized List<ModelIndexParam> getModelIndexes() {
        List<ModelIndexParam> modelIndexes = new ArrayList<>();
        modelIndexes.add(com.tormetra.android.sqlite.Utils.createModelIndexParam(PersonMobile.class, new String[] {"tag"}));
        return modelIndexes;
    }

    public static synchronized List<Class<? extends Syncable>> getSyncSelectTypes() {
        List<Class<? extends Syncable>> selectTypes = new ArrayList<>();
        selectTypes.add(PersonMobile.class);
        return selectTypes;
    }

    public static synchronized List<Class<? extends Syncable>> getSyncSaveTypes() {
        List<Class<? extends Syncable>> saveTypes = new ArrayList<>();
        // Returns an empty list rather than null, so callers can iterate the save types without a
        // null check.
        return saveTypes;
    }
}
