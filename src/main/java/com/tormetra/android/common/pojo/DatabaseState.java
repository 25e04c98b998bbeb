package com.tormetra.android.common.pojo;

/**
 * Housekeeping state of a database (table "databasestate"), kept in row 1: when it was last
 * cleaned, in UTC milliseconds.
 */
public class DatabaseState extends IdentityBase {

    private static final long serialVersionUID = 1L;

    private long lastclean;

    public DatabaseState() {
    }

    public long getLastclean() {
        return lastclean;
    }

    public void setLastclean(long lastclean) {
        this.lastclean = lastclean;
    }

}
