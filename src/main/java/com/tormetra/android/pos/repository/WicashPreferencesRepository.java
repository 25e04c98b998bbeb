package com.tormetra.android.pos.repository;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The app's settings. For now only the organisation id (wiuuid) and the cash desk's serial number
 * that the fiscal services ask for.
 */
@Singleton
public class WicashPreferencesRepository {

    public static final String PREF_WIUUID = "pref_wiuuid";
    public static final String PREF_CASHDESK_SERIALNUMBER = "pref_cashdesk_serialnumber";

    private final SharedPreferences preferences;

    @Inject
    public WicashPreferencesRepository(@ApplicationContext Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getWiuuid() {
        return preferences.getString(PREF_WIUUID, null);
    }

    public void setWiuuid(String wiuuid) {
        preferences.edit().putString(PREF_WIUUID, wiuuid).apply();
    }

    public String getCashdeskSerialnumber() {
        return preferences.getString(PREF_CASHDESK_SERIALNUMBER, null);
    }

    public void setCashdeskSerialnumber(String serialnumber) {
        preferences.edit().putString(PREF_CASHDESK_SERIALNUMBER, serialnumber).apply();
    }
}
