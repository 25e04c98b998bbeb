package com.tormetra.android.synclog;

import org.codehaus.jackson.annotate.JsonIgnore;

import java.util.List;

/**
 * Answer of a save. The error sets carry their rows under type-named keys, so they are not mapped
 * with the bean but read separately (ErrorSetDeserializer).
 */
public class SyncSaveResponse {

    private boolean success;
    private List<ErrorSet> errorset;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @JsonIgnore
    public List<ErrorSet> getErrorset() {
        return errorset;
    }

    @JsonIgnore
    public void setErrorset(List<ErrorSet> errorset) {
        this.errorset = errorset;
    }
}
