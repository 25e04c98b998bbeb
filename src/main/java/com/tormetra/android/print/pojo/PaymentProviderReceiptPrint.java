/*
 * Wraps a single payment-provider receipt so it can be handled as a print job of its own, with the
 * printer name inherited from PrintableBase.
 */
package com.tormetra.android.print.pojo;

public class PaymentProviderReceiptPrint extends PrintableBase {

    private PaymentProviderReceipt paymentProviderReceipt;

    public PaymentProviderReceipt getPaymentProviderReceipt() {
        return paymentProviderReceipt;
    }

    public void setPaymentProviderReceipt(PaymentProviderReceipt paymentProviderReceipt) {
        this.paymentProviderReceipt = paymentProviderReceipt;
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof PaymentProviderReceiptPrint) {
            PaymentProviderReceiptPrint calculated = (PaymentProviderReceiptPrint)o;
            // Equality rests only on the wrapped receipt; two null receipts count as equal and the
            // printer name is ignored.
            if(equals(paymentProviderReceipt, calculated.getPaymentProviderReceipt())) {
                return true;
            }
        }
        return false;
    }

}
