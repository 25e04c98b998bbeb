/*
 * Data holder for a planting. It holds its own id, description, field, location, variety and crop
 * ids with their descriptions, a processing id, a withmachine flag and a list of
 * SimplePlantingpartItem parts. The list starts as an empty ArrayList, so a fresh object can be
 * iterated without a null check, but setPartitems stores whatever it is given, including null.
 * toString builds a "description (crop)" label and returns the result of passing it through
 * CodecUtils.encodingHack.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;
import com.tormetra.android.common.util.CodecUtils;

import java.util.ArrayList;
import java.util.List;

public class SimplePlanting extends IdentityBase {

    private long planting_id;
    private String description;
    private long field_id;
    private long location_id;
    private long variety_id;
    private String variety_decription;
    private long crop_id;
    private String crop_description;
    private long processing_id;

    /**
     * This withmachine flag is separate from the withmachine flag on each SimplePlantingpartItem,
     * and nothing here keeps them in step.
     */
    private boolean withmachine;

    /**
     * getPartitems returns this same list object, not a copy, so adding or removing through the
     * getter changes the planting's parts directly.
     */
    private List<SimplePlantingpartItem> partitems = new ArrayList<>();

    public long getProcessing_id() {
        return processing_id;
    }

    public void setProcessing_id(long processing_id) {
        this.processing_id = processing_id;
    }

    public long getPlanting_id() {
        return planting_id;
    }

    public void setPlanting_id(long planting_id) {
        this.planting_id = planting_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getField_id() {
        return field_id;
    }

    public void setField_id(long field_id) {
        this.field_id = field_id;
    }

    public long getLocation_id() {
        return location_id;
    }

    public void setLocation_id(long location_id) {
        this.location_id = location_id;
    }

    public long getVariety_id() {
        return variety_id;
    }

    public void setVariety_id(long variety_id) {
        this.variety_id = variety_id;
    }

    public String getVariety_decription() {
        return variety_decription;
    }

    public void setVariety_decription(String variety_decription) {
        this.variety_decription = variety_decription;
    }

    public long getCrop_id() {
        return crop_id;
    }

    public void setCrop_id(long crop_id) {
        this.crop_id = crop_id;
    }

    public String getCrop_description() {
        return crop_description;
    }

    public void setCrop_description(String crop_description) {
        this.crop_description = crop_description;
    }

    public List<SimplePlantingpartItem> getPartitems() {
        return partitems;
    }

    public void setPartitems(List<SimplePlantingpartItem> partitems) {
        this.partitems = partitems;
    }

    public boolean isWithmachine() {
        return withmachine;
    }

    public void setWithmachine(boolean withmachine) {
        this.withmachine = withmachine;
    }

    @Override
    public String toString() {
        // The space and parentheses are always present. Description "North" with a null crop
        // description gives "North ()", and both null give " ()". That string is then passed to
        // CodecUtils.encodingHack, whose result is returned.
        return CodecUtils.encodingHack((getDescription() != null ? getDescription() : "") + " (" + (getCrop_description() != null ? getCrop_description() : "") + ")");
    }
}
