package com.tormetra.android.synclog;

import com.tormetra.android.synclog.poji.Syncable;
import com.tormetra.android.synclog.util.ReferenceError;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one type the server refused, with the reason: EXISTS (the id is taken) or
 * REFERENCEERROR (a referenced row is missing on the server).
 */
public class ErrorSet {

    private String type;
    private String status;
    private List<Syncable> objects = new ArrayList<>();
    private List<ReferenceError> referenceErrorList = new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<? extends Syncable> getObjects() {
        return objects;
    }

    public void add(Syncable syncable) {
        objects.add(syncable);
    }

    public List<ReferenceError> getReferenceErrorList() {
        return referenceErrorList;
    }

    public void setReferenceErrorList(List<ReferenceError> referenceErrorList) {
        this.referenceErrorList = referenceErrorList;
    }
}
