/*
 * Holds the template form of a voucher's data: the same type, discount, sales-unit, purpose and
 * redeeming fields as Voucher, without code, card, origin or value. Its accessors use shorter
 * names than the matching fields, such as getCouponType for the voucher type. getNeededCoins and
 * getPurposeLabels work the same way as Voucher's getCoinsValue and getPurposeLabels.
 */
package com.tormetra.base.pojo.voucher;

import java.util.List;

public class VoucherTemplate extends VoucherBase {

    private String id;
    private String label;
    private VoucherType voucherType;
    private VoucherDiscountType voucherDiscountType;
    private VoucherSalesUnit voucherSalesUnit;
    private List<VoucherSalesUnit> purposeVoucherSalesUnits;
    private VoucherRedeeming voucherRedeeming;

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

    public VoucherType getCouponType() {
        return voucherType;
    }

    public void setCouponType(VoucherType voucherType) {
        this.voucherType = voucherType;
    }

    public VoucherDiscountType getDiscountType() {
        return voucherDiscountType;
    }

    public void setDiscountType(VoucherDiscountType voucherDiscountType) {
        this.voucherDiscountType = voucherDiscountType;
    }

    public VoucherSalesUnit getSalesUnit() {
        return voucherSalesUnit;
    }

    public void setSalesUnit(VoucherSalesUnit voucherSalesUnit) {
        this.voucherSalesUnit = voucherSalesUnit;
    }

    public List<VoucherSalesUnit> getPurposeSalesUnits() {
        return purposeVoucherSalesUnits;
    }

    public void setPurposeSalesUnits(List<VoucherSalesUnit> purposeVoucherSalesUnits) {
        this.purposeVoucherSalesUnits = purposeVoucherSalesUnits;
    }

    public VoucherRedeeming getRedeeming() {
        return voucherRedeeming;
    }

    public void setRedeeming(VoucherRedeeming voucherRedeeming) {
        this.voucherRedeeming = voucherRedeeming;
    }

    /**
     * Returns the first price whose abbreviation matches the coin constant ignoring case,
     * truncated to int (7.8 gives 7), or -1 when none matches. The sales unit and its price list
     * must be set.
     */
    public int getNeededCoins() {

        List<VoucherPrice> voucherPriceList = this.voucherSalesUnit.getPrices();

        for (VoucherPrice voucherPrice : voucherPriceList) {

            final String currencyAbbreviation = voucherPrice.getCurrencyAbbreviation();

            if (currencyAbbreviation != null
                    && currencyAbbreviation.equalsIgnoreCase(Constants.CURRENCY_COINS_ABBR)) {

                final int unitPrice = (int) voucherPrice.getUnitPrice();
                return unitPrice;
            }
        }

        return -1;
    }

    /**
     * Joins purpose unit labels with ", ", e.g. two units labelled X and Y give "X, Y"; an empty
     * list gives "" and the list must not be null.
     */
    public String getPurposeLabels() {
        StringBuilder stringBuilder = new StringBuilder();
        boolean isFirstIteration = true;
        for (VoucherSalesUnit voucherSalesUnit : purposeVoucherSalesUnits) {
            if (!isFirstIteration) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(voucherSalesUnit.getLabel());
            isFirstIteration = false;
        }
        return stringBuilder.toString();
    }
}
