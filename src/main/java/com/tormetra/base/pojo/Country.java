/*
 * A plain sync bean holding a description and two abbreviation strings. Each is returned exactly
 * as last set, null until then, with no format or length check.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

/**
 * A country with its abbreviations (abbreviation e.g. "DE", isoabbreviation e.g. "DEU").
 */
public class Country extends SyncBase {

    private String description;
    private String abbreviation;
    /**
     * Kept apart from abbreviation; neither value is derived from the other.
     */
    private String isoabbreviation;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getIsoabbreviation() {
        return isoabbreviation;
    }

    public void setIsoabbreviation(String isoabbreviation) {
        this.isoabbreviation = isoabbreviation;
    }
}
