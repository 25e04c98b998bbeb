/*
 * Mutable record of one amount entry tied to a processing. It holds a whole-number amount with its
 * tag, barcode and scan time, rating data, weighing values (weight and tare as doubles), the
 * person and location involved, and booked, weighing and edited flags. Every member is a plain
 * getter or setter with no checks or derived values. Any relation between fields, such as the
 * weighing flag against a non-zero weight, is left to the code that fills the object.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

public class SimpleAmount extends IdentityBase {

    private long processing_id;
    private long stockorigin_id;
    /**
     * amount is a long and cannot hold fractions, whereas weight and weighingtara are doubles.
     */
    private long amount;
    /**
     * tag and barcode are Strings that stay null, not empty, until set.
     */
    private String tag;
    private long scantime;
    private boolean booked;
    private long rating;
    private long ratingreason_id;
    private String barcode;

    /**
     * No member computes a net value from weight and weighingtara; any such difference has to be
     * worked out by the caller.
     */
    private double weight;

    private double weighingtara;

    private long person_id;

    private long location_id;

    /**
     * location_description sits beside location_id, and no setter keeps the two in step: changing
     * one does not update the other.
     */
    private String location_description;

    private boolean weighing;

    private boolean edited;


    public long getProcessing_id() {
        return processing_id;
    }

    public void setProcessing_id(long processing_id) {
        this.processing_id = processing_id;
    }

    public long getStockorigin_id() {
        return stockorigin_id;
    }

    public void setStockorigin_id(long stockorigin_id) {
        this.stockorigin_id = stockorigin_id;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getScantime() {
        return scantime;
    }

    public void setScantime(long scantime) {
        this.scantime = scantime;
    }

    public boolean isBooked() {
        return booked;
    }

    public void setBooked(boolean booked) {
        this.booked = booked;
    }

    public long getRating() {
        return rating;
    }

    public void setRating(long rating) {
        this.rating = rating;
    }

    public long getRatingreason_id() {
        return ratingreason_id;
    }

    public void setRatingreason_id(long ratingreason_id) {
        this.ratingreason_id = ratingreason_id;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getWeighingtara() {
        return weighingtara;
    }

    public void setWeighingtara(double weighingtara) {
        this.weighingtara = weighingtara;
    }

    public long getPerson_id() {
        return person_id;
    }

    public void setPerson_id(long person_id) {
        this.person_id = person_id;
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

    public boolean isWeighing() {
        return weighing;
    }

    public void setWeighing(boolean weighing) {
        this.weighing = weighing;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }
}
