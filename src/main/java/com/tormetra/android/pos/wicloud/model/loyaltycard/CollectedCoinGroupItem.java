/*
 * Holds the item-level part of a collected coin entry inside a group, copied from a CollectedCoin
 * by CollectedCoinGroup.addItem. It adds a check for the PER_TOTAL calculation type.
 */
package com.tormetra.android.pos.wicloud.model.loyaltycard;

public class CollectedCoinGroupItem extends LoyaltyCardBase {
    private Integer receiptItemNumber;
    private String receiptItemText;
    private int coin;
    private String calculationType;

    public String getCalculationType() {
        return calculationType;
    }

    public void setCalculationType(String calculationType) {
        this.calculationType = calculationType;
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

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    /**
     * Null-safe and case-insensitive: "per_total" gives true, while null or any other calculation
     * type gives false.
     */
    public boolean isPerTotal() {
        return calculationType != null && calculationType.equalsIgnoreCase("PER_TOTAL");
    }
}
