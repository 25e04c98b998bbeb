/*
 * Builds the German fiscalisation settings screen from fiscalisation_de_preferences and fills two
 * summaries when the screen is created. One shows whether a TSE is used, taken from the
 * preferences repository. The other shows the cash desk's serial, taken from the cash desk
 * repository. Both are set once and are not refreshed while the screen is open.
 */
package com.tormetra.android.pos.view.fragments.preferences;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.law.wicash.WicashDataByLawHelper;
import com.tormetra.android.pos.repository.CashdeskRepository;
import com.tormetra.android.pos.repository.FiskalyATRepository;
import com.tormetra.android.pos.repository.ProductorderRepository;
import com.tormetra.android.pos.repository.ReceiptPrintRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.base.pojo.Cashdesk;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Settings of the German fiscalisation (entry pref_fisc_de of the settings): whether this cash desk
 * signs with a TSE, and the serial number it reports.
 */
@AndroidEntryPoint(PreferenceFragmentCompat.class)
public class FiscalisationDEPreferenceFragment extends Hilt_FiscalisationDEPreferenceFragment {

    @Inject
    CashdeskRepository cashdeskRepo;

    @Inject
    WicashPreferencesRepository prefRepo;

    @Inject
    ProductorderRepository productorderRepo;

    @Inject
    ReceiptPrintRepository receiptPrintRepository;

    @Inject
    FiskalyATRepository fiskalyATRepository;

    @Inject
    WicashDataByLawHelper dataByLawHelper;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.fiscalisation_de_preferences, rootKey);

        Preference tseUsed = findPreference("pref_fisc_de_tse_used");
        // findPreference returns null when the key is absent under rootKey, so each entry is
        // filled only if it is present.
        if (tseUsed != null) {
            tseUsed.setSummary(prefRepo.isTSEUsed() ? "Ja" : "Nein");
        }
        Preference cashdesk = findPreference("pref_fisc_de_cashdesk");
        if (cashdesk != null) {
            Cashdesk current = cashdeskRepo.getCashdesk();
            // Shows N/A when there is no cash desk or the cash desk has no serial.
            cashdesk.setSummary(current != null && current.getCashdeskserial() != null ? current.getCashdeskserial() : "N/A");
        }
    }
}
