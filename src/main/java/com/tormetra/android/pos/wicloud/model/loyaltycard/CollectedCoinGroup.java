/*
 * Gathers the coin entries of one receipt. The receipt-level fields are set once on the group, and
 * addItem turns each CollectedCoin into a CollectedCoinGroupItem while adding its coins to
 * coinSum. Groups are ordered by sort timestamp through LoyaltyCardComparableBase.
 */
package com.tormetra.android.pos.wicloud.model.loyaltycard;

import java.util.ArrayList;
import java.util.List;

public class CollectedCoinGroup extends LoyaltyCardComparableBase {
    private Integer locationId;
    private String onlineReceiptRef;
    private String receiptDate;
    private int cashdeskNumber;
    private int receiptNumber;
    /**
     * A running total that only addItem keeps in step; setItems and setCoinSum replace values
     * without recomputing it.
     */
    private int coinSum;
    private List<CollectedCoinGroupItem> items;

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

    public int getCoinSum() {
        return coinSum;
    }

    public void setCoinSum(int coinSum) {
        this.coinSum = coinSum;
    }

    public List<CollectedCoinGroupItem> getItems() {
        return items;
    }

    public void setItems(List<CollectedCoinGroupItem> items) {
        this.items = items;
    }

    /**
     * Creates the list on first use, so a new group can take items without setItems; a null coin
     * throws NullPointerException.
     */
    public void addItem(CollectedCoin coin) {
        if(items == null) {
            items = new ArrayList<>();
        }

        CollectedCoinGroupItem item = new CollectedCoinGroupItem();
        item.setCalculationType(coin.getCalculationType());
        item.setReceiptItemNumber(coin.getReceiptItemNumber());
        item.setReceiptItemText(coin.getReceiptItemText());
        int itemCoin = coin.getCoin();
        item.setCoin(itemCoin);
        // For example, adding coins of 3 and then 5 to a fresh group gives a coinSum of 8 and two
        // items.
        coinSum += itemCoin;

        items.add(item);
    }
}
