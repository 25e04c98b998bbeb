/*
 * Plain holder that ties one break to a processing by id and to a person by tag, barcode and
 * person id; it has only fields and accessors and makes no checks.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

/**
 * A work break of a person (by tag or barcode) within a processing.
 */
public class SimpleBreak extends IdentityBase {

    /**
     * Both ids are primitive longs, so an unset id reads 0, not null, while unset tag and barcode
     * read null.
     */
    private long processing_id;
    private String tag;
    private String barcode;
    private long person_id;
    /**
     * A bare long; the class fixes no unit or time zone.
     */
    private long breaktime;

    public long getProcessing_id() {
        return processing_id;
    }

    public void setProcessing_id(long processing_id) {
        this.processing_id = processing_id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public long getPerson_id() {
        return person_id;
    }

    public void setPerson_id(long person_id) {
        this.person_id = person_id;
    }

    public long getBreaktime() {
        return breaktime;
    }

    public void setBreaktime(long breaktime) {
        this.breaktime = breaktime;
    }
}
