/*
 * Request body holding a list of SaveSet entries; the list is null until set.
 */
package com.tormetra.android.synclog;

import java.util.List;

public class SyncSaveRequest {

    private List<SaveSet> sets;

    public List<SaveSet> getSets() {
        return sets;
    }

    public void setSets(List<SaveSet> sets) {
        this.sets = sets;
    }

}
