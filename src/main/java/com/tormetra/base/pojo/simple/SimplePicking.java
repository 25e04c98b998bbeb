/*
 * Plain data holder that links a picking id to a processing, a processing origin and a location,
 * all long ids that default to 0. It has no behaviour and does not override toString, so printing
 * it uses whatever its superclass chain provides.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

public class SimplePicking extends IdentityBase {

    private long picking_id;
    private long processing_id;

    private long processingorigin_id;

    private long location_id;

    public long getPicking_id() {
        return picking_id;
    }

    public void setPicking_id(long picking_id) {
        this.picking_id = picking_id;
    }

    public long getProcessing_id() {
        return processing_id;
    }

    public void setProcessing_id(long processing_id) {
        this.processing_id = processing_id;
    }

    public long getProcessingorigin_id() {
        return processingorigin_id;
    }

    public void setProcessingorigin_id(long processingorigin_id) {
        this.processingorigin_id = processingorigin_id;
    }

    public long getLocation_id() {
        return location_id;
    }

    public void setLocation_id(long location_id) {
        this.location_id = location_id;
    }
}
