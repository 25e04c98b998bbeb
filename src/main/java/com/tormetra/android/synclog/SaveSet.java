package com.tormetra.android.synclog;

import com.tormetra.android.synclog.poji.Syncable;

import java.util.List;

/**
 * The rows of one type sent in a save request. SyncService sends the objects under a key named
 * after the type instead of "objects".
 */
public class SaveSet<T extends Syncable> {

    private String type;
    private List<T> objects;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<T> getObjects() {
        return objects;
    }

    public void setObjects(List<T> objects) {
        this.objects = objects;
    }
}
