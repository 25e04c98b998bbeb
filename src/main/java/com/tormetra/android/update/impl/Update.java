package com.tormetra.android.update.impl;

import java.util.List;

/**
 * One entry of the update-check file. profileVersion "*" fits devices without a sync profile
 * version; no customers means every customer.
 */
public class Update {

    private String appVersion;
    private Long appVersionCode;
    private String retrieveURL;
    private Long priority;
    private String profileVersion;
    private List<String> customers;

    public String getAppVersion() {
        return appVersion;
    }

    public Long getAppVersionCode() {
        return appVersionCode;
    }

    public String getRetrieveURL() {
        return retrieveURL;
    }

    public Long getPriority() {
        return priority;
    }

    public String getProfileVersion() {
        return profileVersion;
    }

    public List<String> getCustomers() {
        return customers;
    }
}
