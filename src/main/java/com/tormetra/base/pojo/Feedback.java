/*
 * Holds one feedback entry: a note, the location ids it concerns, the feedback and entry dates as
 * long values, the id of the person who entered it, and its Feedbackitem records. The setter
 * stores the given list and the getter returns that same reference, so changes made through either
 * show in the other.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

import java.util.List;

/**
 * feedbackitemList is exposed publicly, but its element type Feedbackitem is package-private, so
 * code outside com.tormetra.base.pojo cannot name it.
 */
public class Feedback extends SyncBase {

    private long location_id;

    private String note;
    private long feedbacklocation_id;
    /**
     * Dates are plain longs with no unit or time zone fixed here, and an unset date reads as 0.
     */
    private long feedbackdate;
    private long entryperson_id;
    private long entrydate;
    /**
     * Null until setFeedbackitemList is called, so callers iterating it must handle null.
     */
    private List<Feedbackitem> feedbackitemList;

    public List<Feedbackitem> getFeedbackitemList() {
        return feedbackitemList;
    }

    public void setFeedbackitemList(List<Feedbackitem> feedbackitemList) {
        this.feedbackitemList = feedbackitemList;
    }

    public long getLocation_id() {
        return location_id;
    }

    public void setLocation_id(long location_id) {
        this.location_id = location_id;
    }

    public long getFeedbacklocation_id() {
        return feedbacklocation_id;
    }

    public void setFeedbacklocation_id(long feedbacklocation_id) {
        this.feedbacklocation_id = feedbacklocation_id;
    }

    public long getEntrydate() {
        return entrydate;
    }

    public void setEntrydate(long entrydate) {
        this.entrydate = entrydate;
    }

    public long getEntryperson_id() {
        return entryperson_id;
    }

    public void setEntryperson_id(long entryperson_id) {
        this.entryperson_id = entryperson_id;
    }

    public long getFeedbackdate() {
        return feedbackdate;
    }

    public void setFeedbackdate(long feedbackdate) {
        this.feedbackdate = feedbackdate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
