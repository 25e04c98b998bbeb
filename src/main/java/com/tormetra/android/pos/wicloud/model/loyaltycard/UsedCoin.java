/*
 * Records a coin spend: how many coins and a usedAt text kept unparsed. Entries are ordered
 * through the inherited sort timestamp.
 */
package com.tormetra.android.pos.wicloud.model.loyaltycard;

public class UsedCoin extends LoyaltyCardComparableBase {
    private int coin;
    private String usedAt;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getUsedAt() {
        return usedAt;
    }

    public void setUsedAt(String usedAt) {
        this.usedAt = usedAt;
    }
}
