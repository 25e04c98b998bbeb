package com.tormetra.android.pos.payment;

import com.tormetra.base.pojo.Paymentservicetransaction;

/**
 * The answer of a payment service: paid or not (with the reason for the seller), the amount, the
 * terminal's transaction code and receipts, and the transaction as it is kept.
 */
public class PaymentServiceResult {

    public final boolean paid;
    public final double amount;
    public final String message;
    public final String transactioncode;
    public final String customerReceipt;
    public final String cardLabel;
    public final Paymentservicetransaction transaction;

    public PaymentServiceResult(boolean paid, double amount, String message, String transactioncode, String customerReceipt,
                                String cardLabel, Paymentservicetransaction transaction) {
        this.paid = paid;
        this.amount = amount;
        this.message = message;
        this.transactioncode = transactioncode;
        this.customerReceipt = customerReceipt;
        this.cardLabel = cardLabel;
        this.transaction = transaction;
    }

    public static PaymentServiceResult failed(String message, Paymentservicetransaction transaction) {
        return new PaymentServiceResult(false, 0, message, null, null, null, transaction);
    }
}
