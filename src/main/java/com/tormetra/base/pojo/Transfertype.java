/*
 * Holds only a description beside what SyncBase provides; the setter makes no checks.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

/**
 * Kind of a goods transfer.
 */
public class Transfertype extends SyncBase {

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
