/*
 * A settings screen that builds its entries from the wicash_preferences XML and drops one
 * fiscalisation section depending on whether a TSE or an SCU is in use. onCreate then wires each
 * entry in turn: licence title and refresh, device identifiers, wicloud device status, open-source
 * licences, install and first-use dates, cashdesk registration with wicloud, and sending TSE usage
 * data. Repositories and wicloud clients are injected by Hilt and read synchronously, while
 * licence fetches, the device lookup, cashdesk reporting and the TSE send run off the main thread
 * and post their results back with runOnUiThread. The TSE service connection is created lazily on
 * the first send click and released in onDestroy.
 */
package com.tormetra.android.pos.view.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.tormetra.android.common.gui.Dialog;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.LicenseDetailActivity;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.fiscalisation.de.TSEServiceConnection;
import com.tormetra.android.pos.pojo.AddTseUsingWrapper;
import com.tormetra.android.pos.repository.CashbookRepository;
import com.tormetra.android.pos.repository.CashdeskRepository;
import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.repository.ProductorderRepository;
import com.tormetra.android.pos.repository.SyncConfRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.util.WicashDatetimeUtils;
import com.tormetra.android.pos.wicloud.di.WicloudApiServiceFactory;
import com.tormetra.android.pos.wicloud.model.Device;
import com.tormetra.android.pos.wicloud.view.RegisterDeviceDialog;
import com.tormetra.android.pos.wicloud.view.RegisterDeviceDialogViewModel;
import com.tormetra.base.poji.tse.ITSE;
import com.tormetra.base.pojo.Cashbook;
import com.tormetra.base.pojo.Cashdesk;
import com.tormetra.base.pojo.Productorder;

import dagger.hilt.android.AndroidEntryPoint;
import de.tormetra.kmp.core.license.data.LicenseManagerExtKt;
import de.tormetra.kmp.core.license.domain.LicenseManager;
import de.tormetra.kmp.core.license.domain.model.License;
import de.tormetra.kmp.core.shared.ui.WiKMPUiCore;
import de.tormetra.mobile.wicloud.client.v2.api.WicloudClientV2;
import de.tormetra.mobile.wicloud.client.v2.models.cashdesk.RegisterCashdeskResponse;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import java9.util.concurrent.CompletableFuture;

import javax.inject.Inject;

import kotlin.time.Clock;
import kotlin.time.Instant;

@AndroidEntryPoint(PreferenceFragmentCompat.class)
public class WicashPrefereneceFragment extends Hilt_WicashPrefereneceFragment {

    public static final String FRAG_TAG = WicashPrefereneceFragment.class.getName();
    private static final String LOGTAG = WicashPrefereneceFragment.class.getName();
    /**
     * Shared by the licence summary and the success text; it renders local time as day.month.year
     * followed by 24-hour hours:minutes.
     */
    @SuppressLint("NewApi")
    private static final DateTimeFormatter LICENSE_DATE_FORMATTER = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");

    @Inject
    WicloudApiServiceFactory wicloudApiServiceFactory;

    @Inject
    WicloudClientV2 clientV2;

    @Inject
    CashbookRepository cashbookRepository;

    @Inject
    CashdeskRepository cashdeskRepository;

    @Inject
    ProductorderRepository productorderRepository;

    @Inject
    LicenceRepository licenceRepository;

    @Inject
    SyncConfRepository syncConfRepository;

    @Inject
    WicashPreferencesRepository preferencesRepository;

    /**
     * Stays null until the TSE send entry is first clicked; onDestroy sets it back to null after
     * unbinding.
     */
    private TSEServiceConnection tseServiceConnection;

    /**
     * Built once from the application context and reused by every later send click until onDestroy
     * clears it.
     */
    private TSEServiceConnection getTseServiceConnection() {

        if(tseServiceConnection == null) {
            tseServiceConnection = new TSEServiceConnection(this.requireActivity().getApplicationContext());
        }
        return tseServiceConnection;
    }

    @Override
    public void onDestroy() {
        if(tseServiceConnection != null) {
            // Any exception from unbinding, such as the IllegalArgumentException Android throws
            // for a connection that is not bound, is only logged, so super.onDestroy still runs
            // and the field is still cleared.
            try {
                requireActivity().unbindService(tseServiceConnection);
            } catch (Exception e) {
                WiLog.e(LOGTAG, "onDestroy: unbindService to tseServiceConnection failed", e, true);
            }
            tseServiceConnection = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.wicash_preferences);

        // TSE is checked first, so if both flags are set only pref_fisc_at is removed; if neither
        // is set, both sections stay.
        if (preferencesRepository.isTSEUsed()) {
            removePrefByKey("pref_fisc_at");
        } else if (preferencesRepository.isScuUsed()) {
            removePrefByKey("pref_fisc_de");
        }
    }

    /**
     * A key with no matching entry is ignored; removePreference on the screen only detaches
     * entries that are its direct children.
     */
    private void removePrefByKey(String key) {
        Preference pref = getPreferenceManager().findPreference(key);
        if (pref != null) {
            getPreferenceScreen().removePreference(pref);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // PreferenceFragmentCompat builds the hierarchy in its own onCreate by calling
        // onCreatePreferences, so this must run first; otherwise every findPreference below
        // returns null and each setup method returns early.
        super.onCreate(savedInstanceState);

        customizeLicence();
        setLicenceInfo();
        setDeviceIds();
        setWicloudStatus();
        setOSSLicences();
        setGeneralInfo();
        setRegisterCashdeskToWicloud();
        setSendTseUsage();
    }

    private void setLicenceInfo() {
        final Preference pref = findPreference("pref_licence_detail_info");
        if(pref == null)
            return;

        pref.setOnPreferenceClickListener(preference -> {
            startActivity(new Intent(requireContext(), LicenseDetailActivity.class));
            return true;
        });
    }

    private void setOSSLicences() {
        Preference pref = findPreference("pref_oss_licences");
        if(pref == null)
            return;
        pref.setOnPreferenceClickListener(preference -> {
            startActivity(new Intent(getContext(), OssLicensesMenuActivity.class));
            return true;
        });

    }

    private void setWicloudStatus() {
        Preference pref = findPreference("pref_wicloud_status");
        if(pref == null)
            return;
        // Without wicloud in the licence the entry is disabled with an explanatory summary and no
        // lookup is made.
        if(licenceRepository.isWicloudActive()) {
            pref.setSummary("Prüfe Status...");
            pref.setEnabled(false);
            // The device lookup is started from the default async executor; the outer future is
            // discarded and returns null only to satisfy the Supplier, while results arrive
            // through the inner future's callbacks.
            CompletableFuture.supplyAsync(() -> {
                wicloudApiServiceFactory.getWicloudApiService().getDevice()
                        .thenApply(result -> updateWicloudStatus(pref, result))
                        .exceptionally(WicashPrefereneceFragment::logWicloudStatusError);
                return null;
            });
        } else {
            pref.setSummary("Wicloud in Lizenz nicht aktiviert");
            pref.setEnabled(false);
        }
    }

    /**
     * Handles three outcomes, each posted to the UI thread: a device with errors enables the entry
     * and makes a click open the registration dialog, a device without errors disables it and
     * shows its id, and a null device shows a generic connection error while leaving the entry
     * disabled. The null return only serves thenApply.
     */
    private Object updateWicloudStatus(Preference pref, Device device) {


        if(device != null) {
            if(device.hasErros()) {
                getActivity().runOnUiThread(() -> {
                    pref.setEnabled(true);
                    pref.setSummary("Gerät ist nicht registriert. Tippen Sie um die Registrierung durchzuführen.\n Fehler:\n" + device.getErrorsToDisplay());
                    pref.setOnPreferenceClickListener(preference -> {

                        final RegisterDeviceDialog dialog = RegisterDeviceDialog.newInstance();
                        // The view model comes from the activity's store, so it is shared across
                        // everything in that activity scope, and the activity is the lifecycle
                        // owner of the observer.
                        final RegisterDeviceDialogViewModel viewModel = new ViewModelProvider(getActivity()).get(RegisterDeviceDialogViewModel.class);
                        viewModel.getOnRegistrationDone().observe(getActivity(), registrationDone -> onRegistrationDone(dialog, registrationDone));

                        dialog.show(getChildFragmentManager(), dialog.getTag());
                        // Returning false leaves the click unconsumed, so the preference's default
                        // click handling still runs after the dialog is shown.
                        return false;
                    });
                });

            } else {
                getActivity().runOnUiThread(() -> {
                    pref.setEnabled(false);
                    pref.setOnPreferenceClickListener(null);
                    pref.setSummary(String.format("Gerät ist verbunden. Session-ID:  %s ", device.getId()));
                });

            }
        } else {
            getActivity().runOnUiThread(() -> pref.setSummary("Unerwarteter Fehler. Prüfen Sie die Verbindung zur wicloud (Internet, Lizenzdaten)"));
        }
        return null;
    }

    private void onRegistrationDone(RegisterDeviceDialog dialog, Boolean registrationDone) {
        // Only a true value acts: it confirms, closes the dialog and reruns setWicloudStatus so
        // the entry is looked up and redrawn afresh.
        if(registrationDone) {
            Dialog.info(getActivity(), "Das Gerät wurde erfolgreich registiert.", "").show();
            dialog.dismiss();
            setWicloudStatus();
        }
    }

    private static Object logWicloudStatusError(Throwable throwable) {
        WiLog.e(throwable);
        return null;
    }

    private void customizeLicence() {
        Preference pref = findPreference("pref_licence");
        // The manager is fetched before the null check and captured by both the click handler and
        // the background loader.
        LicenseManager licenseManager = WiKMPUiCore.INSTANCE.getLicenseManager();
        if(pref == null)
            return;
        pref.setTitle(getString(R.string.title_attribution) + " Lädt..");
        pref.setEnabled(true);
        pref.setSelectable(true);
        pref.setOnPreferenceClickListener(preference1 -> handleLicenseClick(preference1, licenseManager));

        // Fetching and reading the licence happen on a new thread; if the fragment has no activity
        // by then, the UI update is skipped, and a null licence leaves the "Lädt.." title in
        // place.
        new Thread(() -> {
            LicenseManagerExtKt.fetchLicense(licenseManager);

            final License license = LicenseManagerExtKt.readLicense(licenseManager);

            if(getActivity() != null) {

                getActivity().runOnUiThread(() -> {
                    if (license != null) {
                        pref.setTitle(getString(R.string.title_attribution) + " " + license.getCustomer().getName());

                        pref.setSummary(buildLicenseSummary(license));
                    }
                });
            }
        }).start();
    }

    /**
     * Each click starts a new fetch thread and returns true to consume the click. A null licence
     * shows an error dialog, a stale cached licence returns without touching the UI (the summary
     * stays "Lädt.."), and otherwise the summary is set to the current time and a success dialog
     * is shown.
     */
    private boolean handleLicenseClick(Preference preference, LicenseManager licenseManager) {
        preference.setSummary("Lädt..");
        new Thread(() -> {
            LicenseManagerExtKt.fetchLicense(licenseManager);

            final License license = LicenseManagerExtKt.readLicense(licenseManager);

            if(getActivity() != null) {

                getActivity().runOnUiThread(() -> {
                    if(license == null) {
                        showLicenseError();
                        return;
                    }

                    if(shouldSkipLicenseUpdate(license)) {
                        return;
                    }

                    showUpdateLicenseSuccess(preference);
                });
            }
        }).start();
        return true;
    }

    private String buildLicenseSummary(License license) {
        return String.format("Zuletzt aktualisiert: %s\n" +
                        "(Klicken zur Aktualisierung der Lizenz)",
                formatLicenseCacheAge(license.getCacheAge()));
    }

    private String formatLicenseCacheAge(Instant cacheAge) {
        // Converts the Kotlin instant to a java.time instant through its epoch seconds and
        // nanoseconds, then to local time in the device's default zone.
        final LocalDateTime localDateTime = LocalDateTime.ofInstant(java.time.Instant.ofEpochSecond(cacheAge.getEpochSeconds(), cacheAge.getNanosecondsOfSecond()), ZoneId.systemDefault());
        return localDateTime.format(LICENSE_DATE_FORMATTER);
    }

    private void showLicenseError() {
        Dialog.info(getActivity(), getActivity().getString(R.string.license_not_loaded), "Lizenz nicht geladen").show();
    }

    /**
     * True only for a licence served from cache whose cache age is more than 10 whole seconds old.
     * Integer division truncates, so an age of 10999 ms gives 10 and is not skipped, while 25000
     * ms gives 25 and is.
     */
    private boolean shouldSkipLicenseUpdate(License license) {
        long now = Clock.System.INSTANCE.now().toEpochMilliseconds();
        return license.isFromCache() && license.getCacheAge() != null && (now - license.getCacheAge().toEpochMilliseconds()) / 1000L > 10L;
    }

    private void showUpdateLicenseSuccess(Preference preference) {
        preference.setSummary(String.format("Zuletzt aktualisiert: %s\n(Klicken zur Aktualisierung)", LocalDateTime.now().format(LICENSE_DATE_FORMATTER)));
        Dialog.info(getActivity(), getActivity().getString(R.string.license_loaded_title), getActivity().getString(R.string.license_loaded_text)).show();
    }

    private void setDeviceIds() {
        Preference pref = findPreference("pref_device_ids");
        if(pref == null)
            return;

        String serialnumber = preferencesRepository.getCashdeskSerialnumber();
        // The wicloud id from the licence repository wins; the preferences value is only used when
        // that one is null.
        String wicloudId = licenceRepository.getWicloudDeviceId() != null
                ? licenceRepository.getWicloudDeviceId()
                : preferencesRepository.getWicloud2DeviceID();
        String syncId = syncConfRepository.getDeviceUid();

        // Each missing value shows as "N/A" instead of the text "null".
        String info = "Kassenseriennummer: " + (serialnumber != null ? serialnumber : "N/A") +
                "\nWicloud Geräteschlüssel: " + (wicloudId != null ? wicloudId : "N/A") +
                "\nSync ID: " + (syncId != null ? syncId : "N/A");
        pref.setSummary(info);
    }

    private void setGeneralInfo() {
        Preference pref = findPreference("pref_register_cashdesk_general");

        if(pref == null)
            return;

        Cashbook firstCashbook = cashbookRepository.getFirstCashbook();
        // With no cashdesk the installed date is an empty string; otherwise the cashdesk's sync
        // log insert time is formatted as a date.
        String installed = cashdeskRepository.getCashdesk() != null ? WicashDatetimeUtils.formatInOurTimeZone(cashdeskRepository.getCashdeskSyncLogInserted(), "dd.MM.yyyy") : "";
        String cashbookString = firstCashbook != null ? WicashDatetimeUtils.formatInOurTimeZone(firstCashbook.getStarttime(), "dd.MM.yyyy") : "Es gab noch kein Kassenbuch";
        Productorder productorder = productorderRepository.getFirstProductorder();
        String productorderString = productorder != null ? WicashDatetimeUtils.formatInOurTimeZone(productorder.getDeliverydate(), "dd.MM.yyyy") : "Es gab noch keinen Verkauf";

        pref.setSummary(String.join("\n",
                "Installiert: " + installed,
                "Erstes Kassenbuch: " + cashbookString,
                "Erster Verkauf: " + productorderString));
    }

    /**
     * State -1 maps to a registration error, 0 to not registered, and every other value to
     * reported. A non-empty error text is appended, so state -1 with error "X" gives "Fehler bei
     * Anmeldung | Fehler: X".
     */
    private String buildSummaryString(Cashdesk cashdesk) {
        if (cashdesk == null) {
            return "Unbekannt";
        }

        int state = cashdesk.getReportToWicloudState();
        String stateStr;
        if (state == -1) {
            stateStr = "Fehler bei Anmeldung";
        } else if (state == 0) {
            stateStr = "nicht angemeldet";
        } else {
            stateStr = "An wicloud gemeldet";
        }

        StringBuilder summary = new StringBuilder();
        summary.append(stateStr);

        String errorMessage = cashdesk.getReportToWicloudError();
        if (errorMessage != null && !errorMessage.isEmpty()) {
            summary.append(" | Fehler: ").append(errorMessage);
        }

        return summary.toString();
    }

    private void setRegisterCashdeskToWicloud() {
        Preference pref = findPreference("pref_register_cashdesk");

        if (pref == null)
            return;

        Cashdesk cashdesk = this.cashdeskRepository.getCashdesk();
        // Only state 1 counts as done, so the entry stays clickable for every other state and is
        // disabled when there is no cashdesk.
        boolean isActive = (cashdesk != null) && (cashdesk.getReportToWicloudState() != 1); // Wicloud 1 means success

        // onCreate runs on the main thread, where runOnUiThread executes the block immediately
        // instead of queueing it.
        getActivity().runOnUiThread(() -> {
            pref.setEnabled(isActive);
            pref.setSummary(buildSummaryString(cashdesk));
        });

        // An inactive entry gets no click listener at all.
        if (!isActive) {
            return;
        }

        // Each click sends a new report request; a successful response goes to onCashdeskReported
        // and a failure to onCashdeskReportFailed. Returning false leaves the click unconsumed.
        pref.setOnPreferenceClickListener(preference -> {
            this.cashdeskRepository.reportCashdeskForSubmission()
                    .thenAccept(registerCashdeskResponse ->
                            onCashdeskReported(pref, cashdesk, registerCashdeskResponse)
                    ).exceptionally(this::onCashdeskReportFailed);
            return false;
        });
    }

    private void onCashdeskReported(Preference pref, Cashdesk cashdesk, RegisterCashdeskResponse registerCashdeskResponse) {
        FragmentActivity activity = getActivity();
        // A detached fragment has no activity to show anything in, so the response is dropped.
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(() -> {
            // A wicloud error leaves the entry enabled with its listener, so the user can retry;
            // success disables it and re-reads the cashdesk so the summary shows the updated
            // state.
            if (registerCashdeskResponse.getWicloudError() != null) {
                Dialog.info(activity, "Fehler bei Kassenanmeldung.", registerCashdeskResponse.getWicloudError().getErrMsg()).show();
            } else {
                pref.setEnabled(false);
                pref.setSummary(buildSummaryString(cashdeskRepository.getCashdesk()));
                pref.setOnPreferenceClickListener(null);
            }
        });
    }

    /**
     * Returns a null Void so it fits exceptionally; the log call passes true, as the other error
     * logs in this screen do.
     */
    private Void onCashdeskReportFailed(Throwable throwable) {
        WiLog.e(LOGTAG, "reportCashdeskForSubmission", throwable, true);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> Dialog.info(activity, "Fehler bei Kassenanmeldung.", "Es ist ein technischer Fehler aufgetreten. Im Zweifel Support kontaktieren.").show());
        }

        return null;
    }

    /**
     * Groups the sent records by their success flag and lists their ids, adding the error text in
     * parentheses. For example, true with ids 3 and 4 plus false with id 5 and error "timeout"
     * gives "Key = true → IDs = [3, 4]" and "Key = false → IDs = [5(timeout)]" on separate lines.
     * Group order follows the map's iteration order, and an empty map yields only the header.
     */
    private String createResultText(Map<Boolean, List<AddTseUsingWrapper>> resultMap) {

        if (resultMap == null) {
            return "Es wurden keine Daten zum Senden gefunden";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("Erfolgreich gesendet?: ");
        resultMap.forEach((success, wrappers) -> {
            String ids = wrappers.stream()
                    .map(wrapper -> {
                        String base = String.valueOf(wrapper.getTseusing().getId());
                        if (wrapper.getErrorMsg() != null) {
                            return base + "(" + wrapper.getErrorMsg() + ")";
                        } else {
                            return base;
                        }
                    })
                    .collect(Collectors.joining(", "));

            builder.append("Key = ")
                    .append(success)
                    .append(" → IDs = [")
                    .append(ids)
                    .append("]\n");
        });
        return builder.toString();
    }

    private void setSendTseUsage() {
        Preference preference = findPreference("pref_send_tse_usage");

        if(preference == null)
            return;

        // The ping failure handler turns an exception into a null result, so sendTseData runs
        // whether the ping succeeded or failed. The try block only catches exceptions thrown
        // synchronously while starting the chain, for example when the connection cannot be
        // created.
        preference.setOnPreferenceClickListener(pref -> {
            try {
                getTseServiceConnection().ping()
                        .thenApplyAsync(WicashPrefereneceFragment::logTsePingSuccess)
                        .exceptionallyAsync(WicashPrefereneceFragment::logTsePingError)
                        .thenApplyAsync(this::sendTseData);
            } catch (Exception e) {
                WiLog.e(LOGTAG, "sendActiveExternalTSSData", e, true);
            }
            return false;
        });
    }

    /**
     * Returns null so the chain continues with a null TSE instead of completing exceptionally.
     */
    private static ITSE logTsePingError(Throwable tse) {
        WiLog.e(LOGTAG, "sendActiveExternalTSSData", tse, true);
        return null;
    }

    private static ITSE logTsePingSuccess(ITSE tse) {
        WiLog.d(LOGTAG, "sendActiveExternalTSSData: tse ping success");
        return tse;
    }

    /**
     * Runs on an async executor thread once the ping stage completes. The try block catches only
     * synchronous failures from starting the send; a send future that completes exceptionally
     * never reaches showSendResult, so no dialog appears.
     */
    private Object sendTseData(ITSE tse) {

        WiLog.d(LOGTAG, "sendActiveExternalTSSData: try sending data");
            try {
                cashdeskRepository
                        .sendActiveExternalTSSData(false)
                        .thenApply(this::showSendResult);
            } catch (Exception e) {
                WiLog.e(LOGTAG, "sendActiveExternalTSSData", e, true);
            }
        return null;
    }

    /**
     * Called on whichever thread completes the send future, so the dialog is posted to the UI
     * thread. requireActivity throws IllegalStateException if the fragment has been detached by
     * then.
     */
    private Object showSendResult(Map<Boolean, List<AddTseUsingWrapper>> resultMap) {
        FragmentActivity activity = requireActivity();
        activity.runOnUiThread(() -> Dialog.info(activity, "Ergebnisübersicht", createResultText(resultMap)).show());
        return null;
    }
}
