/*
 * Runs the point-of-sale login screen: on creation it starts a repeating update check, optionally
 * syncs at once, and repairs cashbooks left open. Each login, from the button or a scanned code,
 * must pass a minimum interval between attempts and have a usable signing key set; the button path
 * also checks the licence, a booth and worktime. onLoginSuccess then settles today's stock before
 * handing the session to the base activity. resumeGUI re-checks the key set, may report the
 * cashdesk for registration, and ends in proceedResumeGUI. After the first sync, onInitSyncDone
 * creates signing keys and then the cashdesk.
 */
package com.tormetra.android.pos.view.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.tormetra.android.common.ScheduledServiceController;
import com.tormetra.android.common.gui.Dialog;
import com.tormetra.android.common.gui.YesNoDialogListener;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.SyncNowTask;
import com.tormetra.android.pos.config.CheckInitData;
import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.fiscalisation.de.TSEServiceConnection;
import com.tormetra.android.pos.helper.SignageRequestHeaderProvider;
import com.tormetra.android.pos.helper.WicashUpdateHelper;
import com.tormetra.android.pos.law.CashpointDataByLawManager;
import com.tormetra.android.pos.model.CashdeskCreationResult;
import com.tormetra.android.pos.pojo.SelectBoothFragmentListItem;
import com.tormetra.android.pos.repository.BoothRepository;
import com.tormetra.android.pos.repository.CashbookRepository;
import com.tormetra.android.pos.repository.CashdeskRepository;
import com.tormetra.android.pos.repository.CashdesknumberstateRepository;
import com.tormetra.android.pos.repository.CustomerRepository;
import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.repository.LocationRepository;
import com.tormetra.android.pos.repository.LocationStockRepository;
import com.tormetra.android.pos.repository.PersonMobileRepository;
import com.tormetra.android.pos.repository.PrincipalRepository;
import com.tormetra.android.pos.repository.ProductorderRepository;
import com.tormetra.android.pos.repository.SignatureRepository;
import com.tormetra.android.pos.repository.SigningKeysRepository;
import com.tormetra.android.pos.repository.TransferRepository;
import com.tormetra.android.pos.repository.VatRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.service.ProcessService;
import com.tormetra.android.pos.util.PrefUtils;
import com.tormetra.android.pos.util.WicashDatetimeUtils;
import com.tormetra.android.pos.view.fragments.CodeScannerFragment;
import com.tormetra.android.pos.view.fragments.SelectBoothFragment;
import com.tormetra.android.pos.view.helper.WorktimeViewHelper;
import com.tormetra.android.pos.wicloud.di.WicloudApiServiceFactory;
import com.tormetra.android.security.AndroidEnctyptionHelper;
import com.tormetra.android.session.WibaseMultiSessionController;
import com.tormetra.android.session.pojo.SessionContext;
import com.tormetra.android.signage.SignageActivity;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.android.synclog.app.SyncActivityDelegate;
import com.tormetra.android.synclog.pojo.DeviceRegistration;
import com.tormetra.android.update.UpdateServiceBroadcastReceiver;
import com.tormetra.android.view.OnSingleClickListener;
import com.tormetra.android.view.OnSingleDialogClickListener;
import com.tormetra.android.wiegen.connect.R;
import com.tormetra.base.BarcodeUtils;
import com.tormetra.base.WibaseSyncUtils;
import com.tormetra.base.pojo.Booth;
import com.tormetra.base.pojo.Cashbook;
import com.tormetra.base.pojo.Cashdesk;
import com.tormetra.base.pojo.Location;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Principal;
import com.tormetra.base.pojo.Publickey;
import com.tormetra.base.pojo.Signcreator;
import com.tormetra.base.pojo.Transfer;

import dagger.hilt.android.AndroidEntryPoint;
import de.tormetra.mobile.wicloud.client.v2.models.cashdesk.RegisterCashdeskResponse;

import java.security.PublicKey;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import java9.util.concurrent.CompletionException;

import javax.inject.Inject;

/**
 * Hilt fills the injected fields during super.onCreate, so onCreate reads them only after that
 * call. The activity also serves as the listener that supplies and confirms the booth selection
 * dialog.
 */
@AndroidEntryPoint(BaseLoginActivity.class)
public class POSLoginActivity extends Hilt_POSLoginActivity implements SelectBoothFragment.SelectBoothFragmentListener {

    private static final String LOGTAG = POSLoginActivity.class.getCanonicalName();

    @Inject BoothRepository boothRepository;

    @Inject CashdeskRepository cashdeskRepository;

    @Inject PersonMobileRepository personMobileRepository;

    @Inject ProductorderRepository productorderRepository;

    @Inject CustomerRepository customerRepository;

    @Inject SignatureRepository signatureRepository;

    @Inject WicashPreferencesRepository preferencesRepository;

    @Inject SettingsDao settingsDao;

    @Inject TransferRepository transferRepository;

    @Inject CashbookRepository cashbookRepository;

    @Inject LocationStockRepository locationStockRepository;

    @Inject PrincipalRepository principalRepository;

    @Inject LocationRepository locationRepository;

    @Inject VatRepository vatRepository;

    @Inject CashdesknumberstateRepository cashdesknumberstateRepository;

    @Inject SigningKeysRepository signingKeysRepository;

    @Inject  ProcessService processService;

    @Inject PrefUtils prefUtils;

    @Inject LicenceRepository licenceRepository;

    @Inject WorktimeViewHelper worktimeViewHelper;

    @Inject
    WicloudApiServiceFactory wicloudApiServiceFactory;

    public static final String EXTRA_SYNC_NOW = "start_sync_now_task";
    public static final String EXTRA_SETUP_TSE = "start_tse_setup_task";

    /**
     * 10800000 ms is 3 hours between runs of the update broadcast receiver scheduled in onCreate.
     */
    private static final long UPDATE_SERVICE_INTERVAL = 10800000L;

    /**
     * Created by the first syncNow call and reused afterwards; onPause dismisses it so it does not
     * outlive the visible screen.
     */
    private ProgressDialog syncNowProgessDialog;

    /**
     * Timestamp of the last selected login. This test is used to prevent
     * the selection of an item in two subsequent early selects.
     */
    private long lastLoginClickTime;

    /**
     * Minimum time interval between two subsequent logins in milliseconds.
     */
    private static final long MIN_INTERVAL_BETWEEN_LOGINS = 3000;

    /**
     * Filled on first use by getSessionController from the shared instance for this database
     * helper.
     */
    private WibaseMultiSessionController sessionController;

    /**
     * Created on first use by getTseServiceConnection; onDestroy unbinds it only if it was created
     * and then clears the field.
     */
    private TSEServiceConnection tseServiceConnection;

    private SyncActivityDelegate syncActivityDelegate;
    private ScheduledServiceController updateServiceController;
    private WicashUpdateHelper updateHelper;

    private WibaseMultiSessionController getSessionController() {
        if (sessionController == null) {
            sessionController = WibaseMultiSessionController.getInstance(getSqlHelper());
        }
        return sessionController;
    }

    private TSEServiceConnection getTseServiceConnection() {
        if (tseServiceConnection == null) {
            tseServiceConnection = new TSEServiceConnection(getApplicationContext());
        }
        return tseServiceConnection;
    }

    /**
     * Order matters: the theme is set first, then the base activity is created, then the update
     * service and sync start, and finally the price category is taken from the stored booth.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate so it applies to every view created later;
        // night mode selects the black variant.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(com.tormetra.android.common.commonlib.R.style.NoActionBar_Black);
        }
        else {
            setTheme(com.tormetra.android.common.commonlib.R.style.NoActionBar_Light);
        }

        super.onCreate(savedInstanceState);
        getOrCreateSyncActivityDelegate();
        // Schedules the update broadcast receiver every UPDATE_SERVICE_INTERVAL; the helper
        // created next checks for updates on each onResume.
        updateServiceController = new ScheduledServiceController(this, UpdateServiceBroadcastReceiver.class, UPDATE_SERVICE_INTERVAL);
        updateServiceController.start();
        updateHelper = new WicashUpdateHelper();

        prefUtils.setCustomerInfos();

        // Sync and cashbook repair need a device registration, so an unregistered device skips
        // both.
        if(isRegistered()){
            syncNow();
            correctOpenCashbooks();
        }

        // When the stored booth id matches no booth, the price category keeps its previous value.
        Booth booth = boothRepository.getBooth(preferencesRepository.getBoothId());
        if (booth != null) {
            preferencesRepository.setPricecategoryId(booth.getPricecategory_id());
        }

    }

    /**
     * Unbinding can throw when the bind never took effect, so the failure is only logged and
     * destruction continues.
     */
    @Override
    protected void onDestroy() {
        if (tseServiceConnection != null) {
            try {
                unbindService(tseServiceConnection);
            }
            catch (Exception e) {
                WiLog.e(LOGTAG, "onDestroy: unbindService to tseServiceConnection failed", e, true);
            }
            tseServiceConnection = null;
        }
        super.onDestroy();
    }

    /**
     * Hides the home/up button; in practise mode the suffix is appended to whatever title the
     * action bar already has.
     */
    private void setUpToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
            if (preferencesRepository.isPractisemode()) {
                String title = getSupportActionBar().getTitle() + " (Übungsmodus)";
                getSupportActionBar().setTitle(title);
            }
        }
    }


    /**
     * Runs only once a cashdesk id is stored (greater than zero); any failure in the repository
     * call is logged and swallowed, so activity creation goes on.
     */
    private void correctOpenCashbooks() {
        long cashdeskId = preferencesRepository.getCashdeskId();
        if (cashdeskId > 0) {
            try {
                // Passes the first millisecond of the current UTC day to the repository as the
                // cut-off for this correction.
                long currentDayStart = WicashDatetimeUtils.getFirstMillisecondOfDay(WicashDatetimeUtils.currentTimeMillisUTC());
                List<Cashbook> correctedCashbooks = cashbookRepository.correctOpenCashbooks(cashdeskId, currentDayStart);
                if (correctedCashbooks != null && !correctedCashbooks.isEmpty()) {
                    CashpointDataByLawManager cashpointDataByLawManager = CashpointDataByLawManager.getInstance(this);
                    for (Cashbook cashbook : correctedCashbooks) {
                        try {
                            cashpointDataByLawManager.save(cashbook);
                        }
                        catch (Exception e) {
                            // a failure while saving a single cashbook is logged and the others are still saved
                            WiLog.e(LOGTAG, "correctOpenCashbooks: saving cashbook failed", e, true);
                        }
                    }
                    // After the user dismisses the notice, resumeGUI runs so the login screen is
                    // refreshed with the corrected data.
                    Dialog.info(this, "Kassenbücher nicht geschlossen", "Es wurden Kassenbücher gefunden, die nicht ordnungsgemäß geschlossen wurden.", this::resumeGUI);
                }
            }
            catch (Exception e) {
                WiLog.e(LOGTAG, "correctNotClosedCashbooks", e, true);
            }
        }
    }

    /**
     * Starts a sync only when the launching intent carries EXTRA_SYNC_NOW set to true; the spinner
     * dialog is non-cancelable so the user waits for the transfer.
     */
    private void syncNow() {
        if (isSyncNow()) {
            if (syncNowProgessDialog == null) {
                syncNowProgessDialog = new ProgressDialog(this);
                syncNowProgessDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                syncNowProgessDialog.setTitle("Datenübertragung mit Server aktiv!");
                syncNowProgessDialog.setMessage("Bitte warten Sie mit weiteren Aktionen, bis die Datenübertragung abgeschlossen ist.");
                syncNowProgessDialog.setCancelable(false);
                syncNowProgessDialog.setIndeterminate(true);
            }
            // A new task is executed on every call, with the inactivity limit in seconds read from
            // resources.
            new SyncNowTask(syncNowProgessDialog, getResources().getInteger(R.integer.max_synclog_transmission_inactivity_seconds), this).execute();
        }
    }

    private boolean isSyncNow() {
        return getIntent().getBooleanExtra(EXTRA_SYNC_NOW, false);
    }

    /**
     * A device counts as registered as soon as a DeviceRegistration row exists in the local
     * database.
     */
    private boolean isRegistered() {
        WiSQLiteOpenHelper helper = getSqlHelper();
        DeviceRegistration deviceRegistration = SyncUtils.getDeviceRegistration(helper);
        return deviceRegistration != null;
    }

    /**
     * Lazy creation lets onCreate, the menu, onPause and onResume share one delegate in any call
     * order.
     */
    private SyncActivityDelegate getOrCreateSyncActivityDelegate() {
        if (syncActivityDelegate == null) {
            syncActivityDelegate = new SyncActivityDelegate(this);
        }
        return syncActivityDelegate;
    }

    /**
     * The status item's icon reflects the current sync state; the delegate wires it to the status
     * menu item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pos_login, menu);
        int stateIconId = WibaseSyncUtils.getStateIconResourceId(this);
        getOrCreateSyncActivityDelegate().onCreateOptionsMenu(menu, R.id.menu_item_status, stateIconId);
        return true;
    }

    /**
     * Pausing dismisses the sync dialog; a later syncNow call reuses the same instance.
     */
    @Override
    protected void onPause() {
        super.onPause();
        getOrCreateSyncActivityDelegate().onPause(this);
        if(syncNowProgessDialog != null) {
            syncNowProgessDialog.dismiss();
        }
    }

    /**
     * Builds the screen: toolbar, login button, signage button and scan button; each button is
     * wired according to the licence and practise mode.
     */
    protected void setLayout(){
        setContentView(R.layout.activity_pos_login);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setUpToolbar(toolbar);

        Button buttonLogin = findViewById(R.id.buttonLogin);
        if (preferencesRepository.isPractisemode()) {
            String practiseModeText = buttonLogin.getText() + " (Übungsmodus)";
            buttonLogin.setText(practiseModeText);
        }
        // The single-click listener guards against repeated taps; the login itself goes through
        // onBeforeLogin with the current password feature flag.
        OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBeforeLogin(v, settingsDao.isSetPasswordFeatureActive());
            }
        };
        buttonLogin.setOnClickListener(onSingleClickListener);

        Button buttonStartSignage = findViewById(R.id.buttonStartSecondScreen);
        // Without the signage module licence the button is removed from the layout and gets no
        // listener.
        if (!licenceRepository.isModuleLicensed("wicash_signage")) {
            buttonStartSignage.setVisibility(View.GONE);
        }
        else {
            buttonStartSignage.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    onStartSecondScreen(v);
                }
            });
        }

        MaterialButton buttonScanCode = findViewById(R.id.buttonScanCode);
        // Each tap creates a new scanner fragment; the scanned code is only used when
        // canProceedWithLogin passes.
        buttonScanCode.setOnClickListener(v -> {
            CodeScannerFragment codeScannerFragment = new CodeScannerFragment();
            codeScannerFragment.setListener(code -> {
                if (canProceedWithLogin()) {
                    handleLogin(code);
                }
            });
            showCameraFragment(codeScannerFragment);
        });
    }

    /**
     * Both checks always run, so the click timestamp is updated and a missing key set is
     * regenerated even when the attempt is too soon; each failed check shows its own dialog, so
     * two dialogs can appear.
     */
    private boolean canProceedWithLogin() {
        boolean isElapsedTimeTooShort = elapsedTimeTooShort();
        boolean isKeySetValid = ensureKeySet();
        if (isElapsedTimeTooShort) {
            showErrorDialog(getString(R.string.pos_login_error_elapsed_time_too_short));
        }
        if (!isKeySetValid) {
            showErrorDialog(getString(R.string.pos_login_error_key_set_invalid));
        }
        return !isElapsedTimeTooShort && isKeySetValid;
    }

    /**
     * Without a selected booth (id 0) the scanned code is ignored and the booth dialog is shown
     * instead. Otherwise the code is turned into a person id, that person is looked up, and a
     * session is created for them.
     */
    private void handleLogin(String code) {
        long boothId = preferencesRepository.getBoothId();
        if (boothId == 0) {
            handeSelectBoothDialog();
        } else {
            // The person id comes straight from the scanned barcode; an unknown person leads to
            // the id-not-found dialog.
            Long personId = BarcodeUtils.getPersonId(code);
            PersonMobile person = personMobileRepository.getPersonById(personId);
            if (person != null) {
                SessionContext sessionContext = getSessionController().createContext(person.getId());
                if (sessionContext != null) {
                    onLoginSuccess(sessionContext);
                } else {
                    showErrorDialog(getString(R.string.pos_login_error_no_user_session));
                }
            } else {
                showErrorDialog(getString(R.string.pos_login_error_id_not_found));
            }
        }
    }

    /**
     * Every login error uses the same title; only the message text differs.
     */
    private void showErrorDialog(String message) {
        Dialog.info(this, getString(R.string.pos_login_error_title), message);
    }

    private void showCameraFragment(CodeScannerFragment fragment) {
        fragment.show(getSupportFragmentManager(), "CAMERA_FRAGMENT");
    }

    /**
     * The status item opens the sync state dialog and settings opens SettingActivity; other items
     * go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_status) {
            WibaseSyncUtils.showStateDialog(this);
            return true;
        } else if (item.getItemId() == R.id.action_settings) {
            Intent intent = new Intent(this, SettingActivity.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Checks in order: base licence, minimum interval, key set, selected booth, then worktime. The
     * interval check short-circuits, so a too-early click does not run ensureKeySet, unlike the
     * scan path.
     */
    @Override
    public void onBeforeLogin(View v, boolean setPasswordFeatureActive) {
        if (!licenceRepository.isBaseLicenseActive()) {
            showNoLicenseInfoDialog();
        }
        else if (!elapsedTimeTooShort() && ensureKeySet()) {
            long boothId = preferencesRepository.getBoothId();
            if(boothId == 0){
                handeSelectBoothDialog();
            }
            else {
                // Only a successful worktime check lets the base login flow continue; otherwise
                // nothing more happens here.
                boolean successfulLogin = worktimeViewHelper.checkLogin(this, boothId);
                if (successfulLogin) {
                    super.onBeforeLogin(v, setPasswordFeatureActive);
                }
            }
        }
    }

    /**
     * The dialog adds the customer tag and the device id so the user can quote them when the
     * licence is activated.
     */
    private void showNoLicenseInfoDialog() {
        String wicloud2DeviceId = preferencesRepository.getWicloud2DeviceID();
        Dialog.info(
                this,
                "Keine aktive Lizenz",
                "Die Wicash-Basislizenz ist derzeit nicht aktiv. Bitte aktivieren Sie die Lizenz und versuchen Sie es erneut.\nKundenkennung: " + preferencesRepository.getCustomerTag() + "\nWicloud-Geräte-Id: " + wicloud2DeviceId
        )
                .show();
    }

    /**
     * Every call stores the current time, so repeated fast clicks keep the block going. Example:
     * first click with the field at 0 gives a huge elapsed time and passes; a click 2000 ms later
     * gives 2000 <= 3000 and is blocked. Exactly 3000 ms is blocked too.
     */
    private boolean elapsedTimeTooShort() {
        long lastTime = lastLoginClickTime;
        long thisTime = System.currentTimeMillis();
        long elapsedTime = thisTime - lastTime;
        lastLoginClickTime = thisTime;
        if (elapsedTime <= MIN_INTERVAL_BETWEEN_LOGINS) {
            WiLog.d(LOGTAG, "elapsedTime (" + elapsedTime + ") <= MIN_INTERVAL_BETWEEN_LOGINS (" + MIN_INTERVAL_BETWEEN_LOGINS + ")");
            return true;
        }
        return false;
    }

    /**
     * The header provider is set statically before the activity starts so its requests already use
     * it.
     */
    public void onStartSecondScreen(@SuppressWarnings("unused") View v) {
        SignageActivity.setRequestHeaderProvider(new SignageRequestHeaderProvider());
        Intent intent = new Intent(this, SignageActivity.class);
        startActivity(intent);
    }

    /**
     * Returns true without work when there is no registration, no signcreator id, or a key set
     * already exists. Otherwise it makes a new key pair, stores its public key and ends the old
     * key's validity; any failed step shows a blocking dialog and returns false.
     */
    private boolean ensureKeySet() {
        WiSQLiteOpenHelper helper = getSqlHelper();
        DeviceRegistration deviceRegistration = SyncUtils.getDeviceRegistration(helper);
        long signcreatorId = preferencesRepository.getSigncreatorId();
        if (deviceRegistration == null || signcreatorId <= 0 || AndroidEnctyptionHelper.hasKeyset()) {
            return true;
        }

        WiLog.w(LOGTAG, "Kein Schlüsselpaar zur Signierung der Daten vorhanden! Erzeuge neue...");
        String errorMessage = null;

        // A new public key record needs a free id, so zero free ids stops the process before any
        // key is generated.
        long countfree = SyncUtils.getFreeIdsCount(helper);
        if (countfree <= 0) {
            errorMessage = "Keine freie ID.";
        } else {
            // hier gegebenenfalls getActivePublickey nutzen
            Publickey currentPublickey = signingKeysRepository.getPublickey(signcreatorId, null);
            if (currentPublickey == null) {
                errorMessage = "Derzeitiger Publickey wurde nicht gefunden.";
            } else {
                // The new key pair is created only after the current public key is confirmed, so
                // the old key can be ended below.
                AndroidEnctyptionHelper.createNewKeys(this);
                PublicKey publicKey = AndroidEnctyptionHelper.getPublicKey();
                if (publicKey == null) {
                    errorMessage = "Neues Schlüsselpaar konnte nicht erstellt werden.";
                } else {
                    Publickey dbPublickey = createPublickey(signcreatorId, publicKey);
                    if (dbPublickey == null) {
                        errorMessage = "Neuer Publickey konnte nicht erstellt werden.";
                    } else {
                        // The old key ends one unit before the new key's validfrom, so the two
                        // validity periods never overlap.
                        signingKeysRepository.invalidatePublickey(currentPublickey, dbPublickey.getValidfrom() - 1);
                    }
                }
            }
        }
        // The error is logged twice, once as text and once as an exception, before the user is
        // told that the register cannot be used.
        if (errorMessage != null) {
            String logMessage = "ensureKeySet:  " + errorMessage;
            WiLog.e(LOGTAG, logMessage);
            WiLog.e(new RuntimeException(logMessage));
            Dialog.info(this, "Kasse nicht nutzbar", "Die Kasse kann derzeit nicht verwendet werden, da kein gültiges Schlüsselpaar zur Signierung der Daten vorhanden ist. Fehlerdetails: " + errorMessage);
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * The process service is told about the user first; then stock is settled by whether a daily
     * closing already happened today at this location, and only after that does the base login
     * finish.
     */
    @Override
    public void onLoginSuccess(SessionContext sessionContext) {
        processService.onLoginSuccess(this, sessionContext.getUserid());
        long locationId = preferencesRepository.getLocationId();
        Booth booth = boothRepository.getBoothByLocationId(locationId);
        Transfer lastDailyClosing = transferRepository.getLastDailyclosing(locationId);
        // With a daily closing from today, a stock booth always keeps that stock after an info
        // dialog. Any other booth asks: yes keeps it, no clears the whole stock.
        if (lastDailyClosing != null && WicashDatetimeUtils.isFromToday(lastDailyClosing.getStart())) {
            if (booth.isStock()) {
                Dialog.info(this, "Bestandsübernahme", "Es gab heute bereits einen Tagesabschluss. Der dort erfasste Bestand wird übernommen.",
                        () -> {
                            locationStockRepository.initCurrentStockHash();
                            POSLoginActivity.super.onLoginSuccess(sessionContext);
                        });
                // Returning here keeps the yes/no dialog below from also appearing for stock
                // booths; the base login runs from the dialog callback.
                return;
            }
            Dialog.yesNo(this, "Bestandsübernahme", "Es gab heute bereits einen Tagesabschluss. Soll mit diesem Bestand weiter gearbeitet werden",
                    new YesNoDialogListener() {
                        @Override
                        public void onYes() {
                            locationStockRepository.initCurrentStockHash(); //bestand bleibt erhalten
                            POSLoginActivity.super.onLoginSuccess(sessionContext);
                        }

                        @Override
                        public void onNo() {
                            locationStockRepository.clearCompleteStock();
                            POSLoginActivity.super.onLoginSuccess(sessionContext);
                        }
                    });
        }
        else {
            // Without today's closing, stock is cleared using the booth's stock flag and the start
            // of today before login completes.
            locationStockRepository.clearStock(booth.isStock(), (WicashDatetimeUtils.firstMsOfToday()));
            super.onLoginSuccess(sessionContext);
        }
    }

    /**
     * Looking up the fragment by tag keeps a second booth dialog from opening; an open one just
     * refreshes its list.
     */
    private void handeSelectBoothDialog() {
        SelectBoothFragment selectBoothFragment = (SelectBoothFragment) getSupportFragmentManager().findFragmentByTag(SelectBoothFragment.FRAGTAG);
        if (selectBoothFragment == null) {
            new SelectBoothFragment().show(getSupportFragmentManager(), SelectBoothFragment.FRAGTAG);
        } else {
            selectBoothFragment.refreshAdapter();
        }
    }

    /**
     * updateHelper is set in onCreate, so the null check only matters if onResume could run
     * without it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getOrCreateSyncActivityDelegate().onResume(this);
        if (updateHelper != null) {
            updateHelper.checkUpdate(this);
        }
    }

    /**
     * Without a selected booth it only shows the booth dialog and does not call the base
     * resumeGUI; otherwise it shows booth name and cashdesk number.
     */
    private void proceedResumeGUI() {
        long boothId = preferencesRepository.getBoothId();
        if (boothId == 0) {
            handeSelectBoothDialog();
        } else {

            Booth booth = boothRepository.getBooth(boothId);
            if (booth != null) {
                TextView textViewBoothName = (TextView) findViewById(R.id.textViewBoothName);
                String boothNamePart = booth.getName();
                textViewBoothName.setText(String.format("Standort: %s", boothNamePart));
            }
            Cashdesk cashdesk = cashdeskRepository.getById(preferencesRepository.getCashdeskId());
            if (cashdesk != null) {
                TextView textViewBoothName = (TextView) findViewById(R.id.textViewCashdesknumber);
                textViewBoothName.setText(String.format("Kassennummer: %d", cashdesk.getCashdesknumber()));
            }
            if (preferencesRepository.isTSEUsed()) {
                try {
                    // exceptionallyAsync turns a failed ping into null, so the following step
                    // sends the active TSS data whether the ping succeeded or not. All steps run
                    // asynchronously and do not block the resume.
                    getTseServiceConnection().ping().thenApplyAsync((v) -> {
                        WiLog.d(LOGTAG, "sendActiveExternalTSSData: tse ping success");
                        return v;
                    })
                        .exceptionallyAsync((e) -> {
                            WiLog.e(LOGTAG, "sendActiveExternalTSSData", e, true);
                            return null;
                        })
                        .thenApplyAsync((v) -> {
                            WiLog.d(LOGTAG, "sendActiveExternalTSSData: try sending data");
                            try {
                                cashdeskRepository.sendActiveExternalTSSData(true);
                            }
                            catch (Exception e) {
                                WiLog.e(LOGTAG, "sendActiveExternalTSSData", e, true);
                            }
                            return null;
                        });
                }
                catch (Exception e) {
                    // Catches exceptions thrown synchronously while starting the ping chain;
                    // failures inside the chain are handled by its own stages.
                    WiLog.e(LOGTAG, "sendActiveExternalTSSData", e, true);
                }
            }
            // Runs right after the chain is started, without waiting for the ping or the data
            // transfer.
            super.resumeGUI();
        }
    }

    /**
     * Only German customers whose cashdesk is not yet reported (state other than 1, or no
     * cashdesk) go through the submission; everyone else resumes directly.
     */
    private void handleCashdeskReport() {
        Cashdesk cashdesk = cashdeskRepository.getById(preferencesRepository.getCashdeskId());
        if (!isGermanCustomer()) {
            proceedResumeGUI();
        }
        else if (isCashdeskRegistrationComplete(cashdesk)) {
            proceedResumeGUI();
        }
        else {
            reportCashdeskForSubmission();
        }
    }

    private boolean isCashdeskRegistrationComplete(Cashdesk cashdesk) {
        return cashdesk != null && cashdesk.getReportToWicloudState() == 1;
    }

    /**
     * The stored locale must exactly equal the country code of Locale.GERMANY, "DE"; a null locale
     * counts as not German.
     */
    private boolean isGermanCustomer() {
        String customerLocale = preferencesRepository.getCustomerLocale();
        if(customerLocale != null){
            return customerLocale.equals(Locale.GERMANY.getCountry());
        }
        return false;
    }

    /**
     * Without a valid key set the screen is not resumed; ensureKeySet has already shown the
     * reason.
     */
    @Override
    public void resumeGUI() {
        if (ensureKeySet()) {
            handleCashdeskReport();
        }
    }

    /**
     * Reads the booth chosen in the dialog's spinner; the dialog closes only when the preferences
     * update reports success, otherwise it stays open.
     */
    @Override
    public void onDialogPositivClick(DialogFragment dialogFragment) {
        android.app.Dialog dialog = dialogFragment.getDialog();
        if (dialog != null) {
            Spinner spinner = dialog.findViewById(R.id.spinnerSelectBooth);
            SelectBoothFragmentListItem selectedItem = (SelectBoothFragmentListItem) spinner.getSelectedItem();
            if (selectedItem != null) {
                Location location = locationRepository.getLocationByBoothId(selectedItem.getId());
                Principal principal = principalRepository.getPrincipalByBoothId(selectedItem.getId());
                if (preferencesRepository.updateSelectedBooth(selectedItem.getBooth(), location, principal, this)) {
                    dialogFragment.dismiss();
                }
            }
        }
    }

    /**
     * Lists the active booths for the selection dialog, each flagged by whether it belongs to the
     * licence principal.
     */
    @Override
    public List<SelectBoothFragmentListItem> getDataset() {
        return boothRepository.getActiveBoothAsList().stream().map(this::mapToPreorderBoothListItem).collect(Collectors.toList());
    }

    private SelectBoothFragmentListItem mapToPreorderBoothListItem(Booth booth) {
        // Unboxing the booth's principal id needs a non-null value; the flag is true only when it
        // equals the licence principal.
        boolean licencePrincipal = booth.getPrincipal_id().longValue() == preferencesRepository.getLicencePrincipal();
        return new SelectBoothFragmentListItem(
                booth.getId(),
                booth.getName(),
                booth,
                licencePrincipal);
    }

    /**
     * Every sync type needs data unless CheckInitData lists it as excluded.
     */
    public boolean synctypeNeedData(String synctype) {
        return !CheckInitData.isExcluded(synctype);
    }

    /**
     * Reloads the licence before the base class retries the initial sync.
     */
    @Override
    public void retryLoadingLicenseAndInitSync() {
        licenceRepository.fetchLicense();
        super.retryLoadingLicenseAndInitSync();
    }

    /**
     * Without a device registration the setup stops after a toast. Otherwise the key set is
     * created first, then the cashdesk, and any exception shows the same setup-failed toast.
     */
    protected void onInitSyncDone() {
        WiLog.d(LOGTAG, "onInitSyncDone()");
        DeviceRegistration deviceRegistration = SyncUtils.getDeviceRegistration(getSqlHelper());

        if (deviceRegistration == null) {
            String message = "Die Kasse konnte nicht eingerichtet werden.";
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return;
        }

        try {
            initKeySet(deviceRegistration);
            CashdeskCreationResult result = cashdeskRepository.initCashDesk(deviceRegistration);
            if (result.isSuccess()) {
                onInitCashdeskDone();
            } else {
                showCashdeskInitializationError(result);
            }
        } catch (Exception e) {
            WiLog.e(e);
            Toast.makeText(this, "Die Kasse konnte nicht eingerichtet werden.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does nothing when a key set exists. Otherwise it creates a signcreator for the device,
     * generates keys and stores the public key under that signcreator.
     */
    private void initKeySet(DeviceRegistration deviceRegistration) {
        WiLog.d(LOGTAG, "Prüfe Keyset...");
        if (!AndroidEnctyptionHelper.hasKeyset()) {
            long deviceId = deviceRegistration.getDevice_id();
            Signcreator signcreator = initSigncreator(deviceId);
            AndroidEnctyptionHelper.createNewKeys(this);
            PublicKey publicKey = AndroidEnctyptionHelper.getPublicKey();
            createPublickey(signcreator.getId(), publicKey);
        }
    }

    /**
     * The device id also serves as the signcreator's text value; the new id is stored in
     * preferences, where ensureKeySet later reads it.
     */
    private Signcreator initSigncreator(long deviceId) {
        Signcreator signcreator = signingKeysRepository.createSigncreator(deviceId, String.valueOf(deviceId));
        preferencesRepository.setSigncreatorId(signcreator.getId());
        return signcreator;
    }

    private Publickey createPublickey(long signcreatorId, PublicKey publicKey) {
        return signingKeysRepository.createPublickey(signcreatorId, publicKey);
    }

    /**
     * Known error codes get their own message and any other code the generic one; the customer tag
     * is appended, and closing the dialog finishes the activity.
     */
    private void showCashdeskInitializationError(CashdeskCreationResult result) {
        String customerTag = preferencesRepository.getCustomerTag();
        String title = getString(R.string.pos_cashdesk_error_title);
        String message = switch (result.getErrorCode()) {
            case "INVALID_STATE_ID" -> getString(R.string.pos_cashdesk_error_invalid_state_id);
            case "INVALID_DEVICE" -> getString(R.string.pos_cashdesk_error_invalid_device);
            case "SERIALNUMBER_BUILD_FAILED" -> getString(R.string.pos_cashdesk_error_serialnumber_build_failed);
            case "STATE_CREATION_FAILED" -> getString(R.string.pos_cashdesk_error_state_creation_failed);
            case "VALIDATION_FAILED" -> getString(R.string.pos_cashdesk_error_validation_failed);
            default -> getString(R.string.pos_cashdesk_error_unknown);
        };

        Dialog.info(
                this,
                title,
                message + " Ihre Kundenkennung lautet: " + customerTag,
                ()-> POSLoginActivity.this.finish()
        );
    }

    /**
     * Cashdesk setup continues through resumeGUI, so the key set check and registration report run
     * as on any resume.
     */
    private void onInitCashdeskDone() {
        resumeGUI();
    }

    /**
     * Success is handed to the UI thread before the response is handled; exceptions thrown while
     * starting the request go to the same error dialog.
     */
    private void reportCashdeskForSubmission() {
        try {

            final POSLoginActivity activity = this;

            cashdeskRepository.reportCashdeskForSubmission()
                    .thenAccept(response ->
                            activity.runOnUiThread(
                                    () -> {
                                        try {
                                            handleRegisterCashdeskResponse(response);
                                        } catch (Exception e) {
                                            showCashdeskSubmissionTechnicalError(e);
                                        }
                                    }
                            )
                    )
                    .exceptionally(e -> {
                        // This runs off the UI thread; showCashdeskSubmissionTechnicalError posts
                        // its dialog to the UI thread itself.
                        showCashdeskSubmissionTechnicalError(e);
                        return null;
                    });
        }
        catch (Exception e) {
            showCashdeskSubmissionTechnicalError(e);
        }

    }

    /**
     * A null response counts as a technical error, an error in the response shows its message, and
     * only a clean response resumes the screen.
     */
    private void handleRegisterCashdeskResponse(
            RegisterCashdeskResponse response
    ) {

        if (response == null) {
            showCashdeskSubmissionTechnicalError(null);
            return;
        }

        if (response.getWicloudError() != null) {
            Dialog.info(this, "Fehler bei Kassenanmeldung.", response.getWicloudError().getErrMsg())
                    .show();
            return;
        }

        proceedResumeGUI();
    }

    /**
     * Removes one CompletionException wrapper so the message shown is the underlying cause's;
     * other throwables are returned unchanged.
     */
    private Throwable unwrapCompletionException(Throwable throwable) {
        if (throwable instanceof CompletionException && throwable.getCause() != null) {
            return throwable.getCause();
        }
        return throwable;
    }

    /**
     * Null, a missing message or only whitespace all give null, so the caller can leave out the
     * message line.
     */
    private String getExceptionMessage(Throwable throwable) {
        if (throwable == null || throwable.getMessage() == null || throwable.getMessage().trim().isEmpty()) {
            return null;
        }
        return throwable.getMessage();
    }

    /**
     * Falls back to the placeholder for a missing, blank or unreadable tag, so the error dialog
     * can always be built.
     */
    private String getCustomerTagForErrorMessage() {
        try {
            String customerTag = preferencesRepository.getCustomerTag();
            if (customerTag == null || customerTag.trim().isEmpty()) {
                return "nicht vorhanden";
            }
            return customerTag;
        }
        catch (Exception e) {
            WiLog.e(LOGTAG, "getCustomerTagForErrorMessage", e, true);
            return "nicht vorhanden";
        }
    }

    /**
     * Returns a block that starts with two line breaks, or an empty string if reading or
     * validating fails, so the error text still forms.
     */
    private String getCashdeskSerialnumberMessage() {
        try {
            String serialnumber = preferencesRepository.getCashdeskSerialnumber();
            if (serialnumber == null || serialnumber.trim().isEmpty()) {
                return "\n\nKassenseriennummer: nicht vorhanden" +
                        "\nKassenseriennummer valide: Nein";
            }

            // Only Boolean.TRUE counts as valid; null or false both read as not valid.
            Boolean isValid = cashdeskRepository.isSerialValid(serialnumber);

            return "\n\nKassenseriennummer: " + serialnumber +
                    "\nKassenseriennummer valide: " + (Boolean.TRUE.equals(isValid) ? "Ja" : "Nein");
        }
        catch (Exception e) {
            WiLog.e(LOGTAG, "getCashdeskSerialnumberMessage", e, true);
            return "";
        }
    }


    /**
     * Logs the original throwable but takes the message from its unwrapped cause; it can be called
     * from any thread because the dialog is posted to the UI thread.
     */
    private void showCashdeskSubmissionTechnicalError(Throwable throwable) {
        Throwable rootThrowable = unwrapCompletionException(throwable);

        if (throwable != null) {
            if (throwable instanceof Exception) {
                WiLog.e(LOGTAG, "reportCashdeskForSubmission", (Exception) throwable, true);
            }
            else {
                // A throwable that is not an Exception is wrapped in a RuntimeException to be
                // logged.
                WiLog.e(LOGTAG, "reportCashdeskForSubmission", new RuntimeException(throwable), true);
            }
        }

        // The message parts are gathered before posting, so repository reads happen on the calling
        // thread.
        final String customerTag = getCustomerTagForErrorMessage();
        final String exceptionMessage = getExceptionMessage(rootThrowable);
        final String serialnumberInfo = getCashdeskSerialnumberMessage();

        final String errorMessage =
                "Bei der Kassenanmeldung ist ein Fehler aufgetreten." +
                        (exceptionMessage == null ? "" : "\n\nFehlermeldung: " + exceptionMessage) +
                        serialnumberInfo +
                        "\n\nIhre Kundenkennung lautet: " + customerTag + ". Im Zweifel Support kontaktieren.";

        runOnUiThread(() -> {
            // A closing activity cannot show a dialog, so the error is only logged there.
            if (isFinishing() || isDestroyed()) {
                WiLog.w(LOGTAG, "showCashdeskSubmissionTechnicalError: activity is finishing or destroyed");
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Fehler bei Kassenanmeldung");
            builder.setMessage(errorMessage);
            // The dialog cannot be cancelled and its one button opens the settings; the dialog
            // stays until dismissed by the system.
            builder.setCancelable(false);

            builder.setNeutralButton(
                    "Einstellungen öffnen",
                    new OnSingleDialogClickListener() {
                        @Override
                        public void onSingleDialogClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(POSLoginActivity.this, SettingActivity.class);
                            startActivity(intent);
                        }
                    }
            );
            builder.create().show();
        });
    }

}
