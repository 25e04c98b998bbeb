/*
 * Wraps one SyncSelectRequest in a single field, adding one level of nesting; null until set.
 */
package com.tormetra.android.synclog;

public class SyncSelectRequestWrapper {

    private SyncSelectRequest syncSelectRequest;

    public SyncSelectRequest getSyncSelectRequest() {
        return syncSelectRequest;
    }

    public void setSyncSelectRequest(SyncSelectRequest value) {
        syncSelectRequest = value;
    }

}
