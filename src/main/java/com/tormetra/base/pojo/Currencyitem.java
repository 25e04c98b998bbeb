/*
 * Holds one labelled currency value with the ids of its currency and its item type, plus room for
 * loaded Currency and Currencyitemtype objects; beyond extending SyncBase it only gets and sets
 * these fields.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Currencyitem extends SyncBase {

    private String label;
    /**
     * Boxed Double, so a missing value stays null rather than 0.0, and callers that unbox it must
     * check for null first.
     */
    private Double currencyvalue;
    private long currency_id;
    private long currencyitemtype_id;

    /**
     * Nothing here ties this object to currency_id, so a caller changing one must change the
     * other; the same holds for currencyitemtype and its id.
     */
    private Currency currency;
    private Currencyitemtype currencyitemtype;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Double getCurrencyvalue() {
        return currencyvalue;
    }

    public void setCurrencyvalue(Double currencyvalue) {
        this.currencyvalue = currencyvalue;
    }

    public long getCurrency_id() {
        return currency_id;
    }

    public void setCurrency_id(long currency_id) {
        this.currency_id = currency_id;
    }

    public long getCurrencyitemtype_id() {
        return currencyitemtype_id;
    }

    public void setCurrencyitemtype_id(long currencyitemtype_id) {
        this.currencyitemtype_id = currencyitemtype_id;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public Currencyitemtype getCurrencyitemtype() {
        return currencyitemtype;
    }

    public void setCurrencyitemtype(Currencyitemtype currencyitemtype) {
        this.currencyitemtype = currencyitemtype;
    }

}
