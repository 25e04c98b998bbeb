package com.tormetra.android.synclog;

/**
 * Answer of the id range request (interface version 1): status 200 and the range begin..end.
 */
public class SimpleIdrange {

    private long status;
    private long begin;
    private long end;

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public long getBegin() {
        return begin;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }
}
