/*
 * Holds one payment entry of a receipt: a label and an amount, plus optional details from a
 * payment provider, including separate customer and merchant receipts. Values come in through the
 * constructors or the setters. equals compares every field declared here, but not the inherited
 * printer name, and passes the two receipts on to their own equals.
 */
package com.tormetra.android.print.pojo;

public class PaymentPrint extends PrintableBase {

    private String paymenttypeLabel;
    /**
     * Compared with == in equals, so amounts must match exactly as doubles; 0.1 + 0.2 does not
     * equal a stored 0.3.
     */
    private double paymenttypeValue;

    private String provider;
    private String providerTransaction;
    private String providerReceipturl;
    private PaymentProviderReceipt providerCustomerReceipt;
    /**
     * Either receipt may be null; ReceiptPrint collects only the non-null merchant receipts.
     */
    private PaymentProviderReceipt providerMerchantReceipt;

    /**
     * Leaves every field null or zero, for callers that fill the object through setters.
     */
    public PaymentPrint() {

    }

    public PaymentPrint(String paymenttypeLabel, double paymenttypeValue) {
        this.paymenttypeLabel = paymenttypeLabel;
        this.paymenttypeValue = paymenttypeValue;
    }

    public String getPaymenttypeLabel() {
        return paymenttypeLabel;
    }

    public void setPaymenttypeLabel(String paymenttypeLabel) {
        this.paymenttypeLabel = paymenttypeLabel;
    }

    public double getPaymenttypeValue() {
        return paymenttypeValue;
    }

    public void setPaymenttypeValue(double paymenttypeValue) {
        this.paymenttypeValue = paymenttypeValue;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getProviderTransaction() {
        return providerTransaction;
    }

    public void setProviderTransaction(String providerTransaction) {
        this.providerTransaction = providerTransaction;
    }

    public String getProviderReceipturl() {
        return providerReceipturl;
    }

    public void setProviderReceipturl(String providerReceiptUrl) {
        this.providerReceipturl = providerReceiptUrl;
    }

    public PaymentProviderReceipt getProviderCustomerReceipt() {
        return providerCustomerReceipt;
    }

    public void setProviderCustomerReceipt(PaymentProviderReceipt providerCustomerReceipt) {
        this.providerCustomerReceipt = providerCustomerReceipt;
    }

    public PaymentProviderReceipt getProviderMerchantReceipt() {
        return providerMerchantReceipt;
    }

    public void setProviderMerchantReceipt(PaymentProviderReceipt providerMerchantReceipt) {
        this.providerMerchantReceipt = providerMerchantReceipt;
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof PaymentPrint) {
            PaymentPrint calculated = (PaymentPrint)o;
            // The PrintableBase helpers treat two nulls as equal and a single null as unequal, so
            // an unset provider matches only another unset provider.
            if(equals(paymenttypeLabel, calculated.getPaymenttypeLabel()) &&
                    paymenttypeValue == calculated.getPaymenttypeValue() &&
                    equals(provider, calculated.getProvider()) &&
                    equals(providerTransaction, calculated.getProviderTransaction()) &&
                    equals(providerReceipturl, calculated.getProviderReceipturl()) &&
                    equals(providerCustomerReceipt, calculated.getProviderCustomerReceipt()) &&
                    equals(providerMerchantReceipt, calculated.getProviderMerchantReceipt())) {
                return true;
            }
        }
        return false;
    }

}
