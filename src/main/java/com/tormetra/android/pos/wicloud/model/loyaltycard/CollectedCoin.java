/*
 * Holds one coin entry collected on a receipt line: where and when the receipt was issued, which
 * item earned it, how many coins and by which calculation type. CollectedCoinGroup.addItem copies
 * only the item-level fields and the coin count into a group entry, so the receipt-level fields
 * stay here. Entries are ordered through LoyaltyCardComparableBase by a sort timestamp.
 */
package com.tormetra.android.pos.wicloud.model.loyaltycard;

public class CollectedCoin extends LoyaltyCardComparableBase {
    /**
     * locationId and receiptItemNumber are boxed and may be null, while cashdeskNumber,
     * receiptNumber and coin default to 0 when never set.
     */
    private Integer locationId;
    private String onlineReceiptRef;
    private String receiptDate;
    private int cashdeskNumber;
    private int receiptNumber;
    private Integer receiptItemNumber;
    private String receiptItemText;
    private int coin;
    private String calculationType;
    private long sortTimestamp;

    public String getReceiptDate() {
        return receiptDate;
    }

    public void setReceiptDate(String receiptDate) {
        this.receiptDate = receiptDate;
    }

    public int getCashdeskNumber() {
        return cashdeskNumber;
    }

    public void setCashdeskNumber(int cashdeskNumber) {
        this.cashdeskNumber = cashdeskNumber;
    }

    public int getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(int receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public String getOnlineReceiptRef() {
        return onlineReceiptRef;
    }

    public void setOnlineReceiptRef(String onlineReceiptRef) {
        this.onlineReceiptRef = onlineReceiptRef;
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

    public String getCalculationType() {
        return calculationType;
    }

    public void setCalculationType(String calculationType) {
        this.calculationType = calculationType;
    }

    /**
     * Overrides the base accessors so they read and write this class's own sortTimestamp field
     * instead of the base one.
     */
    @Override
    public long getSortTimestamp() {
        return sortTimestamp;
    }

    @Override
    public void setSortTimestamp(long sortTimestamp) {
        this.sortTimestamp = sortTimestamp;
    }
}
