/*
 * Data holder that records a harvest date-time value as a long for a planting id and an index. It
 * has getters and setters only, and every field reads 0 until set.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

public class SimplePlantingpartItemHistory extends IdentityBase {

    private long planting_id;
    private long idx;
    private long harvestdatetime;

    public long getPlanting_id() {
        return planting_id;
    }

    public void setPlanting_id(long planting_id) {
        this.planting_id = planting_id;
    }

    public long getIdx() {
        return idx;
    }

    public void setIdx(long idx) {
        this.idx = idx;
    }

    public long getHarvestdatetime() {
        return harvestdatetime;
    }

    public void setHarvestdatetime(long harvestdatetime) {
        this.harvestdatetime = harvestdatetime;
    }
}
