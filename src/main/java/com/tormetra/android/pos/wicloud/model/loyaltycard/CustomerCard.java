/*
 * Carries one loyalty card as a mutable bean for the loyalty services. The three lists start
 * empty, so a new card can take coupons through addCoupon at once. Setters store the given list
 * itself and getters hand back that same list, so changes made through either are seen by the
 * card.
 */
package com.tormetra.android.pos.wicloud.model.loyaltycard;

import com.tormetra.android.pos.wicloud.model.coupon.Coupon;
import java.util.ArrayList;
import java.util.List;

/**
 * Loyalty card of a customer or employee with its coins and, when loaded with history, its collected coin groups, used coins and coupons.
 */
public class CustomerCard extends LoyaltyCardBase {

    private String id;
    private CustomerCardType type;
    private String cardId;
    /**
     * These are boxed types, so gender, year of birth and zip can be absent (null), while the
     * card's flags and coin count cannot.
     */
    private Integer gender;
    private Integer yearOfBirth;
    private Integer zip;
    /**
     * Primitives default to false and 0 on a card whose setters are never called.
     */
    private boolean practisemode;
    /**
     * Kept as a plain int with no checks, so any value given to the setter is stored, negative
     * values included.
     */
    private int availableCoins;
    private String couponTemplateId;
    private List<Coupon> coupons = new ArrayList<>();
    private List<CollectedCoinGroup> collectedCoinGroups = new ArrayList<>();
    private List<UsedCoin> usedCoins = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CustomerCardType getType() {
        return type;
    }

    public void setType(CustomerCardType type) {
        this.type = type;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getYearOfBirth() {
        return yearOfBirth;
    }

    public void setYearOfBirth(Integer yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }

    public Integer getZip() {
        return zip;
    }

    public void setZip(Integer zip) {
        this.zip = zip;
    }

    public boolean isPractisemode() {
        return practisemode;
    }

    public void setPractisemode(boolean practisemode) {
        this.practisemode = practisemode;
    }

    public int getAvailableCoins() {
        return availableCoins;
    }

    public void setAvailableCoins(int availableCoins) {
        this.availableCoins = availableCoins;
    }

    public String getCouponTemplateId() {
        return couponTemplateId;
    }

    public void setCouponTemplateId(String couponTemplateId) {
        this.couponTemplateId = couponTemplateId;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public List<CollectedCoinGroup> getCollectedCoinGroups() {
        return collectedCoinGroups;
    }

    public void setCollectedCoinGroups(List<CollectedCoinGroup> collectedCoinGroups) {
        this.collectedCoinGroups = collectedCoinGroups;
    }

    public List<UsedCoin> getUsedCoins() {
        return usedCoins;
    }

    public void setUsedCoins(List<UsedCoin> usedCoins) {
        this.usedCoins = usedCoins;
    }

    /**
     * Appends to the current coupon list, either the empty one from construction or one passed to
     * setCoupons; after setCoupons(null) this throws NullPointerException, and an unmodifiable
     * list makes add fail.
     */
    public void addCoupon(Coupon coupon) {
        coupons.add(coupon);
    }
}
