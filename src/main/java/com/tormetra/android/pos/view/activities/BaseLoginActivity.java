package com.tormetra.android.pos.view.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.tormetra.android.common.gui.Dialog;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.R;
import com.tormetra.android.session.Utils;
import com.tormetra.android.session.WibaseMultiSessionController;
import com.tormetra.android.session.pojo.SessionContext;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.synclog.SyncSelectTypeConf;
import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.base.SyncApp;
import com.tormetra.base.pojo.PersonMobile;

import java.util.ArrayList;
import java.util.List;

/**
 * Login screen of a synced app. A device that is not registered yet runs the first sync (init
 * sync) at once; when it brought the data every needed type must have, onInitSyncDone follows,
 * otherwise the user may retry. A registered device resumes its GUI on every resume. The login
 * button's handler calls onBeforeLogin: the user picks a person (and types the password when the
 * password feature is on), a session is created and onLoginSuccess opens the screen named by
 * R.string.login_next_activity.
 */
public abstract class BaseLoginActivity extends AppCompatActivity {

    private static final String LOGTAG = BaseLoginActivity.class.getName();

    public static final String ACTION_SYNC_DONE = "com.tormetra.android.synclog.sync_done";

    private ProgressDialog initSyncDialog;
    private BroadcastReceiver initSyncReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout();
        if (!isDeviceRegistered()) {
            startInitSync();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (initSyncReceiver == null && isDeviceRegistered()) {
            resumeGUI();
        }
    }

    @Override
    protected void onDestroy() {
        stopWaitingForInitSync();
        super.onDestroy();
    }

    /**
     * Puts the screen's layout in place; called once from onCreate.
     */
    protected abstract void setLayout();

    public WiSQLiteOpenHelper getSqlHelper() {
        return SyncApp.getSqlHelper(this);
    }

    /**
     * The GUI is usable: the menu (sync state) is refreshed.
     */
    public void resumeGUI() {
        invalidateOptionsMenu();
    }

    /**
     * Whether the first sync must have brought rows of the type (class name).
     */
    public boolean synctypeNeedData(String synctype) {
        return true;
    }

    /**
     * Called after a complete first sync.
     */
    protected void onInitSyncDone() {
    }

    public void retryLoadingLicenseAndInitSync() {
        startInitSync();
    }

    /**
     * Lets the user pick the person to log in; with the password feature the password is asked.
     */
    public void onBeforeLogin(View v, boolean setPasswordFeatureActive) {
        final List<PersonMobile> persons = getSqlHelper().select(PersonMobile.class, "lastname");
        if (persons == null || persons.isEmpty()) {
            Dialog.info(this, "Anmeldung nicht möglich", "Es sind keine Personen vorhanden.");
            return;
        }
        List<String> names = new ArrayList<>();
        for (PersonMobile person : persons) {
            names.add(person.getFirstname() + " " + person.getLastname());
        }
        new AlertDialog.Builder(this)
                .setTitle("Person wählen")
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    PersonMobile person = persons.get(which);
                    if (setPasswordFeatureActive) {
                        askPassword(person);
                    } else {
                        login(person);
                    }
                })
                .setNegativeButton("Abbrechen", null)
                .show();
    }

    private void askPassword(final PersonMobile person) {
        final EditText password = new EditText(this);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(this)
                .setTitle("Passwort für " + person.getFirstname() + " " + person.getLastname())
                .setView(password)
                .setPositiveButton("Anmelden", (dialog, which) -> {
                    if (isPasswordValid(person, password.getText().toString())) {
                        login(person);
                    } else {
                        Dialog.info(this, "Anmeldung fehlgeschlagen", "Das Passwort ist falsch.");
                    }
                })
                .setNegativeButton("Abbrechen", null)
                .show();
    }

    private static boolean isPasswordValid(PersonMobile person, String password) {
        return person.getPasswordhash() != null && person.getPasswordsalt() != null
                && person.getPasswordhash().equals(Utils.createdSaltedPassword(password, person.getPasswordsalt()));
    }

    private void login(PersonMobile person) {
        SessionContext sessionContext = WibaseMultiSessionController.getInstance(getSqlHelper()).createContext(person.getId());
        onLoginSuccess(sessionContext);
    }

    /**
     * Opens the screen that follows the login and closes this one.
     */
    public void onLoginSuccess(SessionContext sessionContext) {
        WiLog.i(LOGTAG, "onLoginSuccess: user " + sessionContext.getUserid());
        String next = getString(R.string.login_next_activity);
        if (next.isEmpty()) {
            WiLog.w(LOGTAG, "onLoginSuccess: no screen follows the login");
            return;
        }
        try {
            startActivity(new Intent(this, Class.forName(next)).putExtra(StartUpActivity.EXTRA_FROM_MAIN_ACTIVITY, true));
            finish();
        } catch (ClassNotFoundException e) {
            WiLog.e(LOGTAG, "onLoginSuccess: " + next, e);
        }
    }

    private boolean isDeviceRegistered() {
        return SyncUtils.getDeviceRegistration(getSqlHelper()) != null;
    }

    /**
     * Starts the app's sync service and waits for its end.
     */
    private void startInitSync() {
        Class<? extends android.app.Service> syncServiceClass = SyncApp.getSyncServiceClass(this);
        if (syncServiceClass == null) {
            WiLog.w(LOGTAG, "startInitSync: the app has no sync service");
            return;
        }
        stopWaitingForInitSync();
        initSyncReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                stopWaitingForInitSync();
                onInitSyncFinished();
            }
        };
        ContextCompat.registerReceiver(this, initSyncReceiver, new IntentFilter(ACTION_SYNC_DONE), ContextCompat.RECEIVER_NOT_EXPORTED);
        initSyncDialog = new ProgressDialog(this);
        initSyncDialog.setTitle("Ersteinrichtung");
        initSyncDialog.setMessage("Die Kasse wird mit dem Server eingerichtet. Bitte warten…");
        initSyncDialog.setCancelable(false);
        initSyncDialog.setIndeterminate(true);
        initSyncDialog.show();
        startService(new Intent(this, syncServiceClass));
    }

    private void stopWaitingForInitSync() {
        if (initSyncReceiver != null) {
            unregisterReceiver(initSyncReceiver);
            initSyncReceiver = null;
        }
        if (initSyncDialog != null) {
            initSyncDialog.dismiss();
            initSyncDialog = null;
        }
    }

    /**
     * The first sync is complete when the device is registered and every type that needs data
     * has rows.
     */
    private void onInitSyncFinished() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        List<String> missing = new ArrayList<>();
        if (!isDeviceRegistered()) {
            missing.add("Geräteregistrierung");
        } else {
            List<SyncSelectTypeConf> types = getSqlHelper().select(SyncSelectTypeConf.class);
            if (types != null) {
                for (SyncSelectTypeConf type : types) {
                    if (synctypeNeedData(type.getType()) && getSqlHelper().selectCount(SyncUtils.getSyncableClass(type.getType()), null, null) == 0) {
                        missing.add(type.getType().substring(type.getType().lastIndexOf('.') + 1));
                    }
                }
            }
        }
        if (missing.isEmpty()) {
            onInitSyncDone();
        } else {
            WiLog.w(LOGTAG, "init sync incomplete: " + missing);
            new AlertDialog.Builder(this)
                    .setTitle("Ersteinrichtung nicht abgeschlossen")
                    .setMessage("Vom Server fehlen noch: " + String.join(", ", missing))
                    .setCancelable(false)
                    .setPositiveButton("Erneut versuchen", (dialog, which) -> retryLoadingLicenseAndInitSync())
                    .show();
        }
    }
}
