/*
 * Plain holder of a role's alias and description on top of SyncBase; the accessors store and
 * return the values unchanged and make no checks.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

/**
 * A role a person holds (Personrole), known by its alias.
 */
public class Role extends SyncBase {

    private String alias;
    private String description;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
