/*
 * Data holder that links a location to a processing and a processing origin, with a finished flag.
 * It has getters and setters only, and every field is 0 or false until set.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

public class SimpleProcessingLocation extends IdentityBase {

    /**
     * finished changes only through setFinished; no member derives it from other fields, so it
     * stays false on a new object.
     */
    private boolean finished;

    private long location_id;

    private long processing_id;

    private long processingorigin_id;

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public long getLocation_id() {
        return location_id;
    }

    public void setLocation_id(long location_id) {
        this.location_id = location_id;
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

}
