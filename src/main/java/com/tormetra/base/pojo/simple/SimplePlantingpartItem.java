/*
 * Data holder for one part of a planting, built on SelectableColoredBase instead of IdentityBase.
 * It holds processing and planting ids, a text prefix and a withmachine flag. toString forms a
 * label from the prefix and getId().
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.SelectableColoredBase;

public class SimplePlantingpartItem extends SelectableColoredBase {

    private long processing_id;
    private long planting_id;
    private String prefix;

    private boolean withmachine;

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

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public boolean isWithmachine() {
        return withmachine;
    }

    public void setWithmachine(boolean withmachine) {
        this.withmachine = withmachine;
    }

    @Override
    public String toString() {
        // getId() comes from the base class. Prefix "R" and id 12 give "R12"; a null prefix gives
        // just "12", never "null12".
        return (getPrefix() != null ? getPrefix() : "") + getId();
    }

}
