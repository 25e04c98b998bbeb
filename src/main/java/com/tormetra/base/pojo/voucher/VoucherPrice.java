/*
 * Holds one price entry of a sales unit: a double amount plus currency label, abbreviation and
 * internal code. Voucher.getCoinsValue and VoucherTemplate.getNeededCoins pick the entry whose
 * abbreviation matches the coin constant and truncate its amount to int.
 */
package com.tormetra.base.pojo.voucher;

public class VoucherPrice extends VoucherBase {

    private double unitPrice;
    private String currencyLabel;
    /**
     * May be null; such entries are skipped by the coin lookups.
     */
    private String currencyAbbreviation;
    private String currencyInternalCode;

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getCurrencyLabel() {
        return currencyLabel;
    }

    public void setCurrencyLabel(String currencyLabel) {
        this.currencyLabel = currencyLabel;
    }

    public String getCurrencyAbbreviation() {
        return currencyAbbreviation;
    }

    public void setCurrencyAbbreviation(String currencyAbbreviation) {
        this.currencyAbbreviation = currencyAbbreviation;
    }

    public String getCurrencyInternalCode() {
        return currencyInternalCode;
    }

    public void setCurrencyInternalCode(String currencyInternalCode) {
        this.currencyInternalCode = currencyInternalCode;
    }
}
