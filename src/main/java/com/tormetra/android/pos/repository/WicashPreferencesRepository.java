/*
 * Keeps the till's settings as key-value entries in the shared preferences, through the
 * getPreference and setPreference helpers of the base class. Each getter returns a fixed default
 * (null, 0 or false) while its key is unset. Most keys have a getter and setter pair. The booth,
 * location and principal ids have no setter of their own and are written together by
 * updateSelectedBooth in one editor commit. Practise mode and SCU use are only read here, and the
 * country abbreviation is only written here.
 */
package com.tormetra.android.pos.repository;

import android.content.Context;
import android.widget.Toast;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.util.WicashDatetimeUtils;
import com.tormetra.base.pojo.Booth;
import com.tormetra.base.pojo.Location;
import com.tormetra.base.pojo.Principal;
import com.tormetra.base.repository.PreferencesRepositoryBase;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The app's settings in the shared preferences: the booth, location and principal this till
 * works for, its cash desk, signing and fiscal flags, and the customer data of the licence.
 */
@Singleton
public class WicashPreferencesRepository extends PreferencesRepositoryBase {

    private static final String LOGTAG = WicashPreferencesRepository.class.getName();

    /**
     * These key names are public so other code can reach the same entries; renaming one leaves
     * what a device already stored under the old name unread.
     */
    public static final String PREF_WIUUID = "pref_wiuuid";
    public static final String PREF_CASHDESK_SERIALNUMBER = "pref_cashdesk_serialnumber";
    public static final String PREF_BOOTH_ID = "pref_booth_id";
    public static final String PREF_LOCATION_ID = "pref_location_id";
    public static final String PREF_PRINCIPAL_ID = "pref_principal_id";
    public static final String PREF_PRICECATEGORY_ID = "pref_pricecategory_id";
    public static final String PREF_CASHDESK_ID = "pref_cashdesk_id";
    public static final String PREF_CASHDESKNUMBER = "pref_cashdesknumber";
    public static final String PREF_SIGNCREATOR_ID = "pref_signcreator_id";
    public static final String PREF_PRACTISEMODE = "pref_practisemode";
    public static final String PREF_USE_TSE = "pref_use_tse";
    public static final String PREF_USE_SCU = "pref_use_scu";
    public static final String PREF_CUSTOMER_TAG = "pref_customer_tag";
    public static final String PREF_CUSTOMER_LOCALE = "pref_customer_locale";
    public static final String PREF_LICENCE_PRINCIPAL = "pref_licence_principal";
    public static final String PREF_WICLOUD2_DEVICE_ID = "pref_wicloud2_device_id";
    public static final String PREF_ISO_COUNTRY_CODE_ABBR = "pref_iso_country_code_abbr";
    public static final String PREF_LAST_CHECK_TRANSFER_TIME = "pref_last_check_transfer_time";

    /**
     * The injected application context, used for every read and write, including in
     * updateSelectedBooth, whose own context parameter shadows this field.
     */
    private final Context context;

    @Inject
    public WicashPreferencesRepository(@ApplicationContext Context context) {
        this.context = context;
    }

    public String getWiuuid() {
        // The cast picks the String-typed getPreference overload, so an unset key yields null
        // rather than an empty string.
        return getPreference(context, PREF_WIUUID, (String) null);
    }

    public void setWiuuid(String wiuuid) {
        setPreference(context, PREF_WIUUID, wiuuid);
    }

    public String getCashdeskSerialnumber() {
        return getPreference(context, PREF_CASHDESK_SERIALNUMBER, (String) null);
    }

    public void setCashdeskSerialnumber(String serialnumber) {
        setPreference(context, PREF_CASHDESK_SERIALNUMBER, serialnumber);
    }

    /**
     * 0 while no booth is chosen.
     */
    public long getBoothId() {
        // The long literal selects the long overload; 0 doubles as "not chosen", so a real booth
        // id of 0 could not be told apart.
        return getPreference(context, PREF_BOOTH_ID, 0L);
    }

    public long getLocationId() {
        return getPreference(context, PREF_LOCATION_ID, 0L);
    }

    public long getPrincipalId() {
        return getPreference(context, PREF_PRINCIPAL_ID, 0L);
    }

    public long getPricecategoryId() {
        return getPreference(context, PREF_PRICECATEGORY_ID, 0L);
    }

    public void setPricecategoryId(long pricecategoryId) {
        setPreference(context, PREF_PRICECATEGORY_ID, pricecategoryId);
    }

    /**
     * Stores booth, location, principal and the booth's price category together. Without booth or
     * location nothing is stored, the user is told and false is returned.
     */
    public boolean updateSelectedBooth(Booth booth, Location location, Principal principal, Context context) {
        // Principal may be null and still stores; only a missing booth or location aborts, leaving
        // every earlier value in place.
        if (booth == null || location == null) {
            WiLog.w(LOGTAG, "updateSelectedBooth: booth " + booth + ", location " + location);
            // The toast uses the caller's context, so it shows in the calling screen rather than
            // through the application context held in the field.
            Toast.makeText(context, "Der Standort konnte nicht gespeichert werden.", Toast.LENGTH_LONG).show();
            return false;
        }
        // One editor and one commit write all four keys together, so a reader never sees the new
        // booth paired with the old location or price category; commit writes synchronously before
        // returning.
        getEditor(this.context)
                .putLong(PREF_BOOTH_ID, booth.getId())
                .putLong(PREF_LOCATION_ID, location.getId())
                .putLong(PREF_PRINCIPAL_ID, principal != null ? principal.getId() : 0L)
                .putLong(PREF_PRICECATEGORY_ID, booth.getPricecategory_id())
                .commit();
        return true;
    }

    public long getCashdeskId() {
        return getPreference(context, PREF_CASHDESK_ID, 0L);
    }

    public void setCashdeskId(long cashdeskId) {
        setPreference(context, PREF_CASHDESK_ID, cashdeskId);
    }

    public long getCashdesknumber() {
        return getPreference(context, PREF_CASHDESKNUMBER, 0L);
    }

    public void setCashdesknumber(long cashdesknumber) {
        setPreference(context, PREF_CASHDESKNUMBER, cashdesknumber);
    }

    public long getSigncreatorId() {
        return getPreference(context, PREF_SIGNCREATOR_ID, 0L);
    }

    public void setSigncreatorId(long signcreatorId) {
        setPreference(context, PREF_SIGNCREATOR_ID, signcreatorId);
    }

    /**
     * No setter for practise mode exists in this class, so the flag stays false unless something
     * else writes PREF_PRACTISEMODE.
     */
    public boolean isPractisemode() {
        return getPreference(context, PREF_PRACTISEMODE, false);
    }

    public boolean isTSEUsed() {
        return getPreference(context, PREF_USE_TSE, false);
    }

    public void setUseTse(boolean useTse) {
        setPreference(context, PREF_USE_TSE, useTse);
    }

    /**
     * Country abbreviation of the principal's billing address; empty while unknown.
     */
    public void setIsoCountryCodeAbbr(String isoCountryCodeAbbr) {
        // No getter for this key exists in this class; readers must use PREF_ISO_COUNTRY_CODE_ABBR
        // directly.
        setPreference(context, PREF_ISO_COUNTRY_CODE_ABBR, isoCountryCodeAbbr);
    }

    /**
     * When the transfers were last checked at start-up (UTC ms); 0 if never.
     */
    public long getUpdateLastCheckTransferTime() {
        // Returns what updateLastCheckTransferTime last stored, or 0 before its first call, so a
        // comparison against now treats a fresh install as long overdue.
        return getPreference(context, PREF_LAST_CHECK_TRANSFER_TIME, 0L);
    }

    public void updateLastCheckTransferTime() {
        // Stamps the current UTC milliseconds from WicashDatetimeUtils rather than taking a time
        // from the caller, so every call records the moment of the check itself.
        setPreference(context, PREF_LAST_CHECK_TRANSFER_TIME, WicashDatetimeUtils.currentTimeMillisUTC());
    }

    public boolean isScuUsed() {
        // Like practise mode, SCU use has no setter here and defaults to false.
        return getPreference(context, PREF_USE_SCU, false);
    }

    public String getCustomerTag() {
        return getPreference(context, PREF_CUSTOMER_TAG, (String) null);
    }

    public void setCustomerTag(String customerTag) {
        setPreference(context, PREF_CUSTOMER_TAG, customerTag);
    }

    /**
     * Country of the customer as the licence names it, e.g. "DE"; null while unknown.
     */
    public String getCustomerLocale() {
        return getPreference(context, PREF_CUSTOMER_LOCALE, (String) null);
    }

    public void setCustomerLocale(String customerLocale) {
        setPreference(context, PREF_CUSTOMER_LOCALE, customerLocale);
    }

    /**
     * The principal the licence is issued to; 0 while unknown.
     */
    public long getLicencePrincipal() {
        return getPreference(context, PREF_LICENCE_PRINCIPAL, 0L);
    }

    public void setLicencePrincipal(long principalId) {
        setPreference(context, PREF_LICENCE_PRINCIPAL, principalId);
    }

    public String getWicloud2DeviceID() {
        return getPreference(context, PREF_WICLOUD2_DEVICE_ID, (String) null);
    }

    public void setWicloud2DeviceID(String deviceId) {
        setPreference(context, PREF_WICLOUD2_DEVICE_ID, deviceId);
    }
}
