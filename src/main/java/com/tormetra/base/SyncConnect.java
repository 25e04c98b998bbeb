/*
 * A plain bean for the four text values of a sync connection. Nothing is checked, encoded or
 * derived, so each getter returns exactly what its setter last stored, or null until then.
 */
package com.tormetra.base;

/**
 * Connection of the sync: server base URL, basic auth and the select and save profiles.
 */
public class SyncConnect {

    private String url;
    /**
     * The value is stored as the caller passes it. This class neither builds nor validates the
     * basic-auth text.
     */
    private String auth;
    private String profileSelect;
    private String profileSave;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getProfileSelect() {
        return profileSelect;
    }

    public void setProfileSelect(String profileSelect) {
        this.profileSelect = profileSelect;
    }

    public String getProfileSave() {
        return profileSave;
    }

    public void setProfileSave(String profileSave) {
        this.profileSave = profileSave;
    }
}
