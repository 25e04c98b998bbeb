package com.tormetra.android.pos.repository;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Licence settings of this device. For now only the wicloud service URLs (V1 and V2), read from
 * the settings on every call, so a changed setting applies to the next request.
 */
@Singleton
public class LicenceRepository {

    public static final String PREF_WICLOUD_SERVICE_URL = "pref_wicloud_service_url";
    public static final String PREF_WICLOUD_SERVICE_URL_V2 = "pref_wicloud_service_url_v2";

    private final SharedPreferences preferences;

    @Inject
    public LicenceRepository(@ApplicationContext Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Base URL of the wicloud V1 services (auth, fiscal); null when not set.
     */
    public String getWicloudServiceUrl() {
        return preferences.getString(PREF_WICLOUD_SERVICE_URL, null);
    }

    /**
     * Base URL of the wicloud V2 service; null when not set, then V1 is used.
     */
    public String getWicloudServiceUrlV2() {
        return preferences.getString(PREF_WICLOUD_SERVICE_URL_V2, null);
    }
}
