package com.tormetra.android.pos.pojo;

/**
 * A span of the day in which a booth may be worked at, in UTC milliseconds, both ends inclusive.
 */
public class WorktimePeriod {

    private final long start;
    private final long end;

    public WorktimePeriod(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }
}
