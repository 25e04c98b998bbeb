package com.tormetra.android.pos.payment;

import android.content.Context;

import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.ProductorderPaymenttype;

/**
 * A card payment service (a card terminal app): pays an amount of a sale, reverses a payment and
 * clears the day, answering each once.
 */
public interface PaymentService {

    interface Callback {
        void onResult(PaymentServiceResult result);
    }

    /**
     * Starts the payment of the amount (of the order's open amount); the result comes to the
     * callback on the main thread.
     */
    void pay(Context context, Productorder order, double amount, Callback callback);

    /**
     * Reverses the card payment of a sale (its transaction code and amount); the result (paid: reversed)
     * comes to the callback on the main thread.
     */
    void cancel(Context context, ProductorderPaymenttype payment, Callback callback);

    /**
     * The terminal's day-end clearing of its transactions since the last one; the result (paid:
     * cleared, transactioncode: the cleared transactions' codes, customerReceipt: the clearing
     * receipt) comes to the callback on the main thread.
     */
    void dataClearing(Context context, Callback callback);
}
