package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Language extends SyncBase {

    private String abbreviation;

    /**
     * No setter is declared, so this class exposes the value read-only.
     */
    public String getAbbreviation() {
        return abbreviation;
    }

}
