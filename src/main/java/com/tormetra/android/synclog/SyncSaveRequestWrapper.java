/*
 * Wraps one SyncSaveRequest in a single field, adding one level of nesting; null until set.
 */
package com.tormetra.android.synclog;

public class SyncSaveRequestWrapper {

    private SyncSaveRequest syncSaveRequest;

    public SyncSaveRequest getSyncSaveRequest() {
        return syncSaveRequest;
    }

    public void setSyncSaveRequest(SyncSaveRequest value) {
        syncSaveRequest = value;
    }

}
