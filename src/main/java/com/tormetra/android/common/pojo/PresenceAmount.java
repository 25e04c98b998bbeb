package com.tormetra.android.common.pojo;

/**
 * A booked amount of a person, with its rating, weight, stock type, location and the running sum.
 */
public class PresenceAmount extends Presence {

    private static final long serialVersionUID = 1L;

    private long rating;
    private double weight;
    private String stocktype_description;
    private long location_id;
    private String location_description;
    private long amount;
    private long amountsum;

    public PresenceAmount() {
    }

    public void setRating(long rating) {
        this.rating = rating;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setStocktype_description(String stocktype_description) {
        this.stocktype_description = stocktype_description;
    }

    public long getLocation_id() {
        return location_id;
    }

    public void setLocation_id(long location_id) {
        this.location_id = location_id;
    }

    public String getLocation_description() {
        return location_description;
    }

    public void setLocation_description(String location_description) {
        this.location_description = location_description;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAmountsum(long amountsum) {
        this.amountsum = amountsum;
    }

}
