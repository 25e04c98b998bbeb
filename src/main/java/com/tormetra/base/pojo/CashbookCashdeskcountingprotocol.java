/*
 * Joins a cash book id to a cash desk counting protocol id. Both are nullable Long, so either side
 * of the link can be left unset, and nothing in the class checks that they are filled.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class CashbookCashdeskcountingprotocol extends SyncBase {

    private Long cashdeskcountingprotocol_id;
    private Long cashbook_id;

    public Long getCashdeskcountingprotocol_id() {
        return cashdeskcountingprotocol_id;
    }

    public void setCashdeskcountingprotocol_id(Long cashdeskcountingprotocol_id) {
        this.cashdeskcountingprotocol_id = cashdeskcountingprotocol_id;
    }

    public Long getCashbook_id() {
        return cashbook_id;
    }

    public void setCashbook_id(Long cashbook_id) {
        this.cashbook_id = cashbook_id;
    }

}
