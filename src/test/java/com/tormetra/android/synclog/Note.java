package com.tormetra.android.synclog;

import com.tormetra.android.synclog.pojo.SyncBase;

/** A synced entity of the tests: a note that refers to another one. */
public class Note extends SyncBase {

    private String text;
    private long parent_id;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getParent_id() {
        return parent_id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }
}
