/*
 * Holds one voucher's data as a serializable bean: identifiers, type enums, the sales unit it was
 * sold as, the sales units it may be used for, origin and value. Two derived reads combine these.
 * getCoinsValue scans the sales unit's prices for the coin currency, and getPurposeLabels joins
 * the labels of the purpose units into one line.
 */
package com.tormetra.base.pojo.voucher;

import java.util.List;

public class Voucher extends VoucherBase {

    private String id;
    private String label;
    private String voucherCode;
    private VoucherType voucherType;
    private VoucherDiscountType voucherDiscountType;
    private String customerCardId;
    private VoucherSalesUnit voucherSalesUnit;
    /**
     * Units this voucher can be applied to; getPurposeLabels iterates this list, so it must be
     * non-null whenever that method is called.
     */
    private List<VoucherSalesUnit> purposeVoucherSalesUnits;
    private VoucherRedeeming voucherRedeeming;
    private String voucherProductGtin;
    private VoucherOrigin voucherOrigin;
    private Integer serviceVoucherNumber;
    private double value;
    private String salesProductGtin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public VoucherType getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(VoucherType voucherType) {
        this.voucherType = voucherType;
    }

    public VoucherDiscountType getVoucherDiscountType() {
        return voucherDiscountType;
    }

    public void setVoucherDiscountType(VoucherDiscountType voucherDiscountType) {
        this.voucherDiscountType = voucherDiscountType;
    }

    public String getCustomerCardId() {
        return customerCardId;
    }

    public void setCustomerCardId(String customerCardId) {
        this.customerCardId = customerCardId;
    }

    public VoucherSalesUnit getVoucherSalesUnit() {
        return voucherSalesUnit;
    }

    public void setVoucherSalesUnit(VoucherSalesUnit voucherSalesUnit) {
        this.voucherSalesUnit = voucherSalesUnit;
    }

    public List<VoucherSalesUnit> getPurposeVoucherSalesUnits() {
        return purposeVoucherSalesUnits;
    }

    public void setPurposeVoucherSalesUnits(List<VoucherSalesUnit> purposeVoucherSalesUnits) {
        this.purposeVoucherSalesUnits = purposeVoucherSalesUnits;
    }

    public VoucherRedeeming getVoucherRedeeming() {
        return voucherRedeeming;
    }

    public void setVoucherRedeeming(VoucherRedeeming voucherRedeeming) {
        this.voucherRedeeming = voucherRedeeming;
    }

    public String getVoucherProductGtin() {
        return voucherProductGtin;
    }

    public void setVoucherProductGtin(String voucherProductGtin) {
        this.voucherProductGtin = voucherProductGtin;
    }

    public VoucherOrigin getVoucherOrigin() {
        return voucherOrigin;
    }

    public void setVoucherOrigin(VoucherOrigin voucherOrigin) {
        this.voucherOrigin = voucherOrigin;
    }

    public Integer getServiceVoucherNumber() {
        return serviceVoucherNumber;
    }

    public void setServiceVoucherNumber(Integer serviceVoucherNumber) {
        this.serviceVoucherNumber = serviceVoucherNumber;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getSalesProductGtin() {
        return salesProductGtin;
    }

    public void setSalesProductGtin(String salesProductGtin) {
        this.salesProductGtin = salesProductGtin;
    }

    /*
     * Returns the unit price in coins, or -1 if the sales unit has no coin price.
     */
    public int getCoinsValue(){

        // Requires voucherSalesUnit and its price list to be set; neither is checked for null
        // here.
        List<VoucherPrice> voucherPriceList = this.voucherSalesUnit.getPrices();

        // Prices are scanned in list order and the first coin price wins, so a second coin entry
        // further down is never read.
        for(VoucherPrice voucherPrice : voucherPriceList){

            final String currencyAbbreviation = voucherPrice.getCurrencyAbbreviation();

            // The comparison ignores case, so lower- and upper-case abbreviations both match;
            // prices without an abbreviation are skipped.
            if(currencyAbbreviation != null && currencyAbbreviation.equalsIgnoreCase(Constants.CURRENCY_COINS_ABBR)){

                // The cast truncates toward zero: a unit price of 12.9 gives 12, and 0.5 gives 0.
                final int unitPrice = (int) voucherPrice.getUnitPrice();
                return unitPrice;
            }
        }

        return -1;
    }

    /**
     * Joins the purpose units' labels with a comma and space, e.g. labels A, B and C give "A, B,
     * C"; an empty list gives an empty string.
     */
    public String getPurposeLabels() {
        StringBuilder stringBuilder = new StringBuilder();
        boolean isFirstIteration = true;
        for (VoucherSalesUnit voucherSalesUnit : purposeVoucherSalesUnits) {
            // The separator goes before every label except the first, so no trailing comma is
            // left.
            if (!isFirstIteration) {
                stringBuilder.append(", ");
            }
            // A null label is appended by StringBuilder as the text null.
            stringBuilder.append(voucherSalesUnit.getLabel());
            isFirstIteration = false;
        }
        return stringBuilder.toString();
    }
}
