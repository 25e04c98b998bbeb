package com.tormetra.android.pos.repository;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.tormetra.android.log.WiLog;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;
import de.tormetra.kmp.core.license.data.LicenseManagerExtKt;
import de.tormetra.kmp.core.license.domain.LicenseManager;
import de.tormetra.kmp.core.license.domain.model.License;
import de.tormetra.kmp.core.shared.ui.WiKMPUiCore;

/**
 * The licence of this device as wicloud hands it out (KMP licence manager), and the wicloud
 * service URLs (V1 and V2), read from the settings on every call, so a changed setting applies to
 * the next request. Without a licence nothing is licensed.
 */
@Singleton
public class LicenceRepository {

    private static final String LOGTAG = LicenceRepository.class.getName();

    public static final String PREF_WICLOUD_SERVICE_URL = "pref_wicloud_service_url";
    public static final String PREF_WICLOUD_SERVICE_URL_V2 = "pref_wicloud_service_url_v2";

    /**
     * The module of the cash desk's base licence.
     */
    public static final String MODULE_BASE = "wicash";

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

    /**
     * Whether this till talks to wicloud: the settings name a wicloud service URL (V1 or V2).
     */
    public boolean isWicloudActive() {
        return !isNullOrEmpty(getWicloudServiceUrl()) || !isNullOrEmpty(getWicloudServiceUrlV2());
    }

    /**
     * The wicloud device id the licence names; null without a licence.
     */
    public String getWicloudDeviceId() {
        License license = getLicense();
        return license != null ? license.getDeviceId() : null;
    }

    private static boolean isNullOrEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * The licence last loaded; null if none could be loaded.
     */
    public License getLicense() {
        try {
            return LicenseManagerExtKt.readLicense(getLicenseManager());
        } catch (RuntimeException e) {
            WiLog.e(LOGTAG, "getLicense", e);
            return null;
        }
    }

    public boolean isModuleLicensed(String moduleName) {
        try {
            return LicenseManagerExtKt.isModuleLicensed(getLicenseManager(), moduleName);
        } catch (RuntimeException e) {
            WiLog.e(LOGTAG, "isModuleLicensed " + moduleName, e);
            return false;
        }
    }

    public boolean isBaseLicenseActive() {
        return getLicense() != null && isModuleLicensed(MODULE_BASE);
    }

    /**
     * Loads the licence from wicloud again; a failure leaves the last one.
     */
    public void fetchLicense() {
        try {
            LicenseManagerExtKt.fetchLicense(getLicenseManager());
        } catch (RuntimeException e) {
            WiLog.e(LOGTAG, "fetchLicense", e);
        }
    }

    private LicenseManager getLicenseManager() {
        return WiKMPUiCore.INSTANCE.getLicenseManager();
    }
}
