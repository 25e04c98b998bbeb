/*
 * Select request carrying a list of SelectCriteria; the setter stores the given list reference,
 * null by default.
 */
package com.tormetra.android.synclog;

import java.util.List;

public class SyncSelectRequest {

    private List<SelectCriteria> criteria;

    public List<SelectCriteria> getCriteria() {
        return criteria;
    }

    public void setCriteria(List<SelectCriteria> criteria) {
        this.criteria = criteria;
    }

}
