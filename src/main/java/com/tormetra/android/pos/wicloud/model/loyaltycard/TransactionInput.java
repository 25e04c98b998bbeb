/*
 * Carries the values of one loyalty card transaction as plain properties with no logic. Nothing
 * here validates or links the fields, so callers must fill the ones their request needs.
 */
package com.tormetra.android.pos.wicloud.model.loyaltycard;

public class TransactionInput extends LoyaltyCardBase {
    /**
     * businesscasetypeId, voucherOriginId and receiptItemNumber are boxed and stay null when
     * unset, which lets an unset value be told apart from 0.
     */
    private Long businesscasetypeId;
    private Integer voucherOriginId;
    /**
     * amount and currencyAmount are primitive doubles that default to 0.0, so they cannot signal
     * absence; as binary floating point, values like 0.1 are not held exactly.
     */
    private double amount;
    private double currencyAmount;
    private String externalId;
    private Integer receiptItemNumber;
    private String receiptItemText;
    /**
     * voucherCode, voucherId and externalId are free strings; nothing here checks their format.
     */
    private String voucherCode;
    private String voucherId;

    public Long getBusinesscasetypeId() {
        return businesscasetypeId;
    }

    public void setBusinesscasetypeId(Long businesscasetypeId) {
        this.businesscasetypeId = businesscasetypeId;
    }

    public Integer getVoucherOriginId() {
        return voucherOriginId;
    }

    public void setVoucherOriginId(Integer voucherOriginId) {
        this.voucherOriginId = voucherOriginId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getCurrencyAmount() {
        return currencyAmount;
    }

    public void setCurrencyAmount(double currencyAmount) {
        this.currencyAmount = currencyAmount;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public Integer getReceiptItemNumber() {
        return receiptItemNumber;
    }

    public void setReceiptItemNumber(Integer receiptItemNumber) {
        this.receiptItemNumber = receiptItemNumber;
    }

    public String getReceiptItemText() {
        return receiptItemText;
    }

    public void setReceiptItemText(String receiptItemText) {
        this.receiptItemText = receiptItemText;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }
}
