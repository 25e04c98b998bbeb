/*
 * Holds a hash string together with an Integer version, with plain accessors only.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Hash extends SyncBase {

    private String hashvalue;
    /**
     * Boxed Integer, so an absent version is null rather than 0.
     */
    private Integer hashversion;

    public String getHashvalue() {
        return hashvalue;
    }

    public void setHashvalue(String hashvalue) {
        this.hashvalue = hashvalue;
    }

    public Integer getHashversion() {
        return hashversion;
    }

    public void setHashversion(Integer hashversion) {
        this.hashversion = hashversion;
    }


}
