/*
 * Holds one aggregated statistic row about processing and extends SyncBase. It carries location,
 * crop and variety keys with their descriptions, weight and count totals, person and time-record
 * counts, creator details, a time span, device timestamps and a list of per-stock-type statistics.
 * Every field is set and read through plain accessors. The only logic is addStocktypeStatistic,
 * which appends to the nested list and creates the list first when it is null. Identifiers and
 * times use boxed Long and can be null when unset, while sums and counts are primitives that start
 * at 0.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

import java.util.ArrayList;
import java.util.List;

public class ProcessingStatistic extends SyncBase {

    private String location_description;
    /**
     * location_id and the other Long identifiers stay null until set. A caller that unboxes them
     * into a long must check for null first, or it gets a NullPointerException.
     */
    private Long location_id;
    private Long processingendtype_id;
    private Long crop_id;
    private String crop_description;
    private Long variety_id;
    private String variety_description;
    /**
     * The primitive totals default to 0.0 or 0, so an object that was never filled cannot be told
     * apart from one that holds real zero counts.
     */
    private double weight_sum;
    private long weight_count;
    private long person_active_count;
    private long person_inactive_count;
    private long timerecord_active_count;
    private long timerecord_inactive_count;
    private long timerecord_ptype_harvest_count;
    private long piece_count;
    private String creator_person_firstname;
    private String creator_person_lastname;
    /**
     * creator_person_id is a primitive long, unlike the other identifiers, so an unknown creator
     * reads as 0 rather than null.
     */
    private long creator_person_id;
    /**
     * The list starts as an empty ArrayList, so a fresh object can be appended to without a null
     * check. setStocktype_statistic can still replace it with null.
     */
    private List<StocktypeStatistic> stocktype_statistic = new ArrayList<StocktypeStatistic>();
    private Long picking_id;
    /**
     * start, end and the device fields are boxed Long and may be null; this class fixes no unit
     * for them.
     */
    private Long start;
    private Long end;
    private Long device_id;
    private Long device_lastpost;
    private Long device_lastrequest;

    public long getPerson_active_count() {
        return person_active_count;
    }

    public void setPerson_active_count(long person_active_count) {
        this.person_active_count = person_active_count;
    }

    public long getPerson_inactive_count() {
        return person_inactive_count;
    }

    public void setPerson_inactive_count(long person_inactive_count) {
        this.person_inactive_count = person_inactive_count;
    }

    public long getPiece_count() {
        return piece_count;
    }

    public void setPiece_count(long piece_count) {
        this.piece_count = piece_count;
    }

    public long getTimerecord_inactive_count() {
        return timerecord_inactive_count;
    }

    public void setTimerecord_inactive_count(long timerecord_inactive_count) {
        this.timerecord_inactive_count = timerecord_inactive_count;
    }

    public long getWeight_count() {
        return weight_count;
    }

    public void setWeight_count(long weight_count) {
        this.weight_count = weight_count;
    }

    public String getCreator_person_firstname() {
        return creator_person_firstname;
    }

    public void setCreator_person_firstname(String creator_person_firstname) {
        this.creator_person_firstname = creator_person_firstname;
    }

    public long getCreator_person_id() {
        return creator_person_id;
    }

    public void setCreator_person_id(long creator_person_id) {
        this.creator_person_id = creator_person_id;
    }

    public String getCreator_person_lastname() {
        return creator_person_lastname;
    }

    public void setCreator_person_lastname(String creator_person_lastname) {
        this.creator_person_lastname = creator_person_lastname;
    }

    public String getCrop_description() {
        return crop_description;
    }

    public void setCrop_description(String crop_description) {
        this.crop_description = crop_description;
    }

    public Long getCrop_id() {
        return crop_id;
    }

    public void setCrop_id(Long crop_id) {
        this.crop_id = crop_id;
    }

    public Long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(Long device_id) {
        this.device_id = device_id;
    }

    public Long getDevice_lastpost() {
        return device_lastpost;
    }

    public void setDevice_lastpost(Long device_lastpost) {
        this.device_lastpost = device_lastpost;
    }

    public Long getDevice_lastrequest() {
        return device_lastrequest;
    }

    public void setDevice_lastrequest(Long device_lastrequest) {
        this.device_lastrequest = device_lastrequest;
    }

    public Long getEnd() {
        return end;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public String getLocation_description() {
        return location_description;
    }

    public void setLocation_description(String location_description) {
        this.location_description = location_description;
    }

    public Long getLocation_id() {
        return location_id;
    }

    public void setLocation_id(Long location_id) {
        this.location_id = location_id;
    }

    public Long getPicking_id() {
        return picking_id;
    }

    public void setPicking_id(Long picking_id) {
        this.picking_id = picking_id;
    }

    public Long getProcessingendtype_id() {
        return processingendtype_id;
    }

    public void setProcessingendtype_id(Long processingendtype_id) {
        this.processingendtype_id = processingendtype_id;
    }

    public Long getStart() {
        return start;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public long getTimerecord_active_count() {
        return timerecord_active_count;
    }

    public void setTimerecord_active_count(long timerecord_active_count) {
        this.timerecord_active_count = timerecord_active_count;
    }

    public long getTimerecord_ptype_harvest_count() {
        return timerecord_ptype_harvest_count;
    }

    public void setTimerecord_ptype_harvest_count(long timerecord_ptype_harvest_count) {
        this.timerecord_ptype_harvest_count = timerecord_ptype_harvest_count;
    }

    public String getVariety_description() {
        return variety_description;
    }

    public void setVariety_description(String variety_description) {
        this.variety_description = variety_description;
    }

    public Long getVariety_id() {
        return variety_id;
    }

    public void setVariety_id(Long variety_id) {
        this.variety_id = variety_id;
    }

    public double getWeight_sum() {
        return weight_sum;
    }

    public void setWeight_sum(double weight_sum) {
        this.weight_sum = weight_sum;
    }

    /**
     * Returns the live list, not a copy, so callers that add or remove entries change this
     * object's state directly.
     */
    public List<StocktypeStatistic> getStocktype_statistic() {
        return stocktype_statistic;
    }

    /**
     * Stores the given reference as it is. Passing null is allowed, and addStocktypeStatistic
     * handles that case later.
     */
    public void setStocktype_statistic(List<StocktypeStatistic> stocktype_statistic) {
        this.stocktype_statistic = stocktype_statistic;
    }

    /**
     * Appends one entry, first recreating an empty list if the list was set to null. For example,
     * after setStocktype_statistic(null), one call leaves a list of size 1. Null entries and
     * duplicates are added without checks.
     */
    public void addStocktypeStatistic(StocktypeStatistic stocktypeStatistic) {
        if(this.stocktype_statistic==null) {
            this.stocktype_statistic = new ArrayList<StocktypeStatistic>();
        }
        this.stocktype_statistic.add(stocktypeStatistic);
    }
}
