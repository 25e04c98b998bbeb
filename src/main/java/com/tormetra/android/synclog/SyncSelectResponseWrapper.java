/*
 * Wraps one SyncSelectResponse in a single field, adding one level of nesting; the value is null
 * until set.
 */
package com.tormetra.android.synclog;

public class SyncSelectResponseWrapper {

    private SyncSelectResponse syncSelectResponse;

    public SyncSelectResponse getSyncSelectResponse() {
        return syncSelectResponse;
    }

    public void setSyncSelectResponse(SyncSelectResponse syncSelectResponse) {
        this.syncSelectResponse = syncSelectResponse;
    }

}
