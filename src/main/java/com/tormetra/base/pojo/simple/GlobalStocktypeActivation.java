/*
 * Plain data holder that adds three long ids (planting, user and stocktype) to what IdentityBase
 * provides, with one getter and one setter per field and no checks. Each field reads 0 until it is
 * set, because primitive longs cannot be null.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

public class GlobalStocktypeActivation extends IdentityBase {

    private long planting_id;
    private long user_id;

    private long stocktype_id;

    public long getPlanting_id() {
        return planting_id;
    }

    public void setPlanting_id(long planting_id) {
        this.planting_id = planting_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getStocktype_id() {
        return stocktype_id;
    }

    public void setStocktype_id(long stocktype_id) {
        this.stocktype_id = stocktype_id;
    }

}
