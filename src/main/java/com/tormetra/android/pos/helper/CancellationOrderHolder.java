package com.tormetra.android.pos.helper;

import com.tormetra.base.pojo.Productorder;

/**
 * The order being cancelled and what is left of it (the result order) while the cancellation
 * basket is open.
 */
public class CancellationOrderHolder {

    private static CancellationOrderHolder instance;

    private Productorder canceledOrder;
    private Productorder resultOrder;

    private CancellationOrderHolder() {
    }

    public static synchronized CancellationOrderHolder getInstance() {
        if (instance == null) {
            instance = new CancellationOrderHolder();
        }
        return instance;
    }

    public Productorder getCanceledOrder() {
        return canceledOrder;
    }

    public Productorder getResultOrder() {
        return resultOrder;
    }

    public void setOrders(Productorder canceledOrder, Productorder resultOrder) {
        this.canceledOrder = canceledOrder;
        this.resultOrder = resultOrder;
    }
}
