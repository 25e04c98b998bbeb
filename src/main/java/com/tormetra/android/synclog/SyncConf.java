/*
 * Holds the settings for talking to a remote sync service as plain string properties: a base URL,
 * separate endpoint and profile names for select and save, endpoints for device registration and
 * id ranges, a basicauth value, a device uid and a profile version. Identity comes from
 * IdentityBase. Each accessor reads or writes one field directly, with no validation and no
 * defaults, so any property never set stays null.
 */
package com.tormetra.android.synclog;

import com.tormetra.android.common.pojo.IdentityBase;

/**
 * service configuration
 */
public class SyncConf extends IdentityBase {

    /**
     * Kept apart from the endpoint fields below; nothing in this class joins the base URL with an
     * endpoint.
     */
    private String servicebaseurl;

    /**
     * Select and save each have an endpoint paired with a profile, and each of the four is set and
     * read on its own.
     */
    private String selectendpoint;
    private String selectprofile;
    private String saveendpoint;
    private String saveprofile;
    private String registerdeviceendpoint;
    /**
     * Two id-range endpoints are held side by side, each with its own accessors.
     */
    private String nextidrangeendpoint;
    private String idrangeendpoint;

    private String basicauth;

    /**
     * Device uid and profile version are opaque strings here; no format is checked.
     */
    private String deviceuid;
    private String profileversion;

    public String getServicebaseurl() {
        return servicebaseurl;
    }

    public void setServicebaseurl(String servicebaseurl) {
        this.servicebaseurl = servicebaseurl;
    }

    public String getSelectprofile() {
        return selectprofile;
    }

    public void setSelectprofile(String selectprofile) {
        this.selectprofile = selectprofile;
    }

    public String getSaveprofile() {
        return saveprofile;
    }

    public void setSaveprofile(String saveprofile) {
        this.saveprofile = saveprofile;
    }

    public String getSelectendpoint() {
        return selectendpoint;
    }

    public void setSelectendpoint(String selectendpoint) {
        this.selectendpoint = selectendpoint;
    }

    public String getSaveendpoint() {
        return saveendpoint;
    }

    public void setSaveendpoint(String saveendpoint) {
        this.saveendpoint = saveendpoint;
    }

    public String getRegisterdeviceendpoint() {
        return registerdeviceendpoint;
    }

    public void setRegisterdeviceendpoint(String registerdeviceendpoint) {
        this.registerdeviceendpoint = registerdeviceendpoint;
    }

    public String getNextidrangeendpoint() {
        return nextidrangeendpoint;
    }

    public void setNextidrangeendpoint(String nextidrangeendpoint) {
        this.nextidrangeendpoint = nextidrangeendpoint;
    }

    public String getIdrangeendpoint() {
        return idrangeendpoint;
    }

    public void setIdrangeendpoint(String idrangeendpoint) {
        this.idrangeendpoint = idrangeendpoint;
    }

    public String getBasicauth() {
        return basicauth;
    }

    public void setBasicauth(String basicauth) {
        this.basicauth = basicauth;
    }

    public String getDeviceuid() {
        return deviceuid;
    }

    public void setDeviceuid(String deviceuid) {
        this.deviceuid = deviceuid;
    }

    public String getProfileversion() {
        return profileversion;
    }

    public void setProfileversion(String profileversion) {
        this.profileversion = profileversion;
    }

}
