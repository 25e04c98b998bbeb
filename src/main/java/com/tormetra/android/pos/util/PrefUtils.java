package com.tormetra.android.pos.util;

import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;

import javax.inject.Inject;

import de.tormetra.kmp.core.license.domain.model.License;

/**
 * Copies what the licence says about the customer into the preferences, where the screens read
 * it without asking wicloud.
 */
public class PrefUtils {

    private final LicenceRepository licenceRepository;
    private final WicashPreferencesRepository preferencesRepository;

    @Inject
    public PrefUtils(LicenceRepository licenceRepository, WicashPreferencesRepository preferencesRepository) {
        this.licenceRepository = licenceRepository;
        this.preferencesRepository = preferencesRepository;
    }

    /**
     * Customer tag, country and principal of the licence; without a licence the stored values stay.
     */
    public void setCustomerInfos() {
        License license = licenceRepository.getLicense();
        if (license != null) {
            preferencesRepository.setCustomerTag(license.getCustomer().getId());
            preferencesRepository.setCustomerLocale(license.getCustomer().getLocale());
            preferencesRepository.setLicencePrincipal(license.getPricipalId());
        }
    }

    /**
     * The wicloud device id of the licence; without one the stored id stays.
     */
    public void setWicloudDeviceIdInPrefs() {
        License license = licenceRepository.getLicense();
        if (license != null && license.getDeviceId() != null) {
            preferencesRepository.setWicloud2DeviceID(license.getDeviceId());
        }
    }
}
