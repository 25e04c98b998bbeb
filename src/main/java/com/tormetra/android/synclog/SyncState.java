/*
 * Records the state of sync runs as plain fields: the start and end of the latest run, of the
 * latest successful run and of the latest failed run, each as a long utc value and a local string,
 * plus the last error code and an active flag. Identity comes from IdentityBase. Each accessor
 * reads or writes one field alone, so recording a run means setting each of its fields separately;
 * unset longs stay 0, strings stay null and active stays false.
 */
package com.tormetra.android.synclog;

import com.tormetra.android.common.pojo.IdentityBase;

public class SyncState extends IdentityBase {

    /**
     * Latest run of any outcome; writing the success or error group does not touch these fields.
     */
    private long laststartutc;
    private long lastendutc;
    private String laststartlocal;
    private String lastendlocal;
    /**
     * Latest successful run, set independently of the latest-run group.
     */
    private long lastsuccessstartutc;
    private long lastsuccessendutc;
    private String lastsuccessstartlocal;
    private String lasstsuccessendlocal;
    /**
     * Latest failed run, with lasterrorcode below as its code; an unset code reads 0.
     */
    private long lasterrorstartutc;
    private long lasterrorendutc;
    private String lasterrorstartlocal;
    private String lasterrorendlocal;
    private long lasterrorcode;

    /**
     * Defaults to false, and within this class only setActive changes it.
     */
    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * starttime of latest successful synchronisation (utc)
     */
    public long getLastsuccessstartutc() {
        return lastsuccessstartutc;
    }

    /**
     * starttime of latest synchronisation (utc)
     */
    public long getLaststartutc() {
        return laststartutc;
    }

    /**
     * starttime of latest synchronisation (utc)
     */
    public void setLaststartutc(long laststartutc) {
        this.laststartutc = laststartutc;
    }

    /**
     * endtime of latest synchronisation (utc)
     */
    public long getLastendutc() {
        return lastendutc;
    }

    /**
     * endtime of latest synchronisation (utc)
     */
    public void setLastendutc(long lastendutc) {
        this.lastendutc = lastendutc;
    }

    /**
     * starttime of latest synchronisation in local time
     */
    public String getLaststartlocal() {
        return laststartlocal;
    }

    /**
     * Stored as given; no format is imposed on the local time strings.
     */
    public void setLaststartlocal(String laststartlocal) {
        this.laststartlocal = laststartlocal;
    }

    /**
     * endtime of latest synchronisation in local time
     */
    public String getLastendlocal() {
        return lastendlocal;
    }

    public void setLastendlocal(String lastendlocal) {
        this.lastendlocal = lastendlocal;
    }

    /**
     * Counterpart of getLastsuccessstartutc above.
     */
    public void setLastsuccessstartutc(long lastsuccessstartutc) {
        this.lastsuccessstartutc = lastsuccessstartutc;
    }

    /**
     * endtime of latest successful synchronisation (utc)
     */
    public long getLastsuccessendutc() {
        return lastsuccessendutc;
    }

    /**
     * endtime of latest successful synchronisation (utc)
     */
    public void setLastsuccessendutc(long lastsuccessendutc) {
        this.lastsuccessendutc = lastsuccessendutc;
    }

    /**
     * Local-time strings of the successful run, counterparts of its utc values.
     */
    public String getLastsuccessstartlocal() {
        return lastsuccessstartlocal;
    }

    public void setLastsuccessstartlocal(String lastsuccessstartlocal) {
        this.lastsuccessstartlocal = lastsuccessstartlocal;
    }

    public String getLasstsuccessendlocal() {
        return lasstsuccessendlocal;
    }

    public void setLasstsuccessendlocal(String lasstsuccessendlocal) {
        this.lasstsuccessendlocal = lasstsuccessendlocal;
    }

    /**
     * Error-run accessors, each touching only its own field.
     */
    public String getLasterrorendlocal() {
        return lasterrorendlocal;
    }

    public void setLasterrorendlocal(String lasterrorendlocal) {
        this.lasterrorendlocal = lasterrorendlocal;
    }

    public long getLasterrorendutc() {
        return lasterrorendutc;
    }

    public void setLasterrorendutc(long lasterrorendutc) {
        this.lasterrorendutc = lasterrorendutc;
    }

    public String getLasterrorstartlocal() {
        return lasterrorstartlocal;
    }

    public void setLasterrorstartlocal(String lasterrorstartlocal) {
        this.lasterrorstartlocal = lasterrorstartlocal;
    }

    public long getLasterrorstartutc() {
        return lasterrorstartutc;
    }

    public void setLasterrorstartutc(long lasterrorstartutc) {
        this.lasterrorstartutc = lasterrorstartutc;
    }

    /**
     * Error code of the latest failed run, read back exactly as last set.
     */
    public long getLasterrorcode() {
        return lasterrorcode;
    }

    public void setLasterrorcode(long lasterrorcode) {
        this.lasterrorcode = lasterrorcode;
    }
}
