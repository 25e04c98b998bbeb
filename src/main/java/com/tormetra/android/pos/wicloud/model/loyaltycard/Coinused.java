/*
 * Holds one coin-use record: an id, the usedat text kept as given and a coin count. Unlike
 * UsedCoin, it has no sort timestamp or ordering.
 */
package com.tormetra.android.pos.wicloud.model.loyaltycard;

public class Coinused extends LoyaltyCardBase {
    private int id;
    private String usedat;
    private int coin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsedat() {
        return usedat;
    }

    public void setUsedat(String usedat) {
        this.usedat = usedat;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
