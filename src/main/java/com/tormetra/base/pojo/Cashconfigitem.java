/*
 * Links a cash config id to a currency item id with a cashcount flag, and can also hold the
 * Currencyitem object itself. That object is never loaded from currencyitem_id here, so it stays
 * null until setCurrencyitem is called.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Cashconfigitem extends SyncBase {

    private long cashconfig_id;
    private long currencyitem_id;
    private boolean cashcount;
    private Currencyitem currencyitem;

    public long getCurrencyitem_id() {
        return currencyitem_id;
    }

    public void setCurrencyitem_id(long currencyitem_id) {
        this.currencyitem_id = currencyitem_id;
    }

    public long getCashconfig_id() {
        return cashconfig_id;
    }

    public void setCashconfig_id(long cashconfig_id) {
        this.cashconfig_id = cashconfig_id;
    }

    public boolean isCashcount() {
        return cashcount;
    }

    public void setCashcount(boolean cashcount) {
        this.cashcount = cashcount;
    }

    public Currencyitem getCurrencyitem() {
        return currencyitem;
    }

    public void setCurrencyitem(Currencyitem currencyitem) {
        this.currencyitem = currencyitem;
    }
}
