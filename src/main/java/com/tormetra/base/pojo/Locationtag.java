/*
 * Stores a tag string for a location along with a description and a tagreturn value, with plain
 * accessors only.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Locationtag extends SyncBase {

    private long location_id;
    private String description;
    private String tag;
    /**
     * tagreturn is held as a long, not as a flag or text, and nothing here limits its range.
     */
    private long tagreturn;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getLocation_id() {
        return location_id;
    }

    public void setLocation_id(long location_id) {
        this.location_id = location_id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getTagreturn() {
        return tagreturn;
    }

    public void setTagreturn(long tagreturn) {
        this.tagreturn = tagreturn;
    }

}
