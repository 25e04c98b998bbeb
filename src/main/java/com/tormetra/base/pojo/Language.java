package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Language extends SyncBase {

    private String abbreviation;

    /**
     * The language code, e.g. "de"; the localizer matches it with the device language.
     */
    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

}
