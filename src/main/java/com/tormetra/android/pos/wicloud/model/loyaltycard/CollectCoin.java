/*
 * Wraps a single coin count; the boxed Integer stays null when unset.
 */
package com.tormetra.android.pos.wicloud.model.loyaltycard;

public class CollectCoin extends LoyaltyCardBase {
    private Integer coin;

    public Integer getCoin() {
        return coin;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

}
