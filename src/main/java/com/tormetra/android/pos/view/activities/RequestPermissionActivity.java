/*
 * Startup screen that collects the runtime permissions the app needs before it moves on to
 * POSLoginActivity. On each resume it checks the permission list, and if any entry is missing it
 * launches one request for the whole list. The result callback then asks again, opens the app's
 * settings screen, or continues. Once everything is granted, a device with a presentation screen
 * also needs the draw-over-other-apps permission before the signage service starts. The
 * awaitingResult flag stops onResume from starting a second request while one is open, and proceed
 * ends this screen.
 */
package com.tormetra.android.pos.view.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.tormetra.android.signage.SignagePresentationService;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.Map;

public class RequestPermissionActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    private static final String LOGTAG = RequestPermissionActivity.class.getName();

    private ActivityResultLauncher<String[]> multiplePermissionLauncher;

    private final int OVERLAY_PERMISSION_RESULT_CODE = 3;

    private final int APP_SETTINGS_RESULT_CODE = 4;

    // Set while the permission request or a settings screen started for a result is open.
    private boolean awaitingResult = false;

    private final int WICASH_LOG_EXIPRY_TIME = 345600;

    /**
     * Built once per instance from the device's SDK level. Three permissions are always listed,
     * four more from Android 12 (S), and one more from Android 13 (TIRAMISU). The anonymous
     * ArrayList only collects them and is turned into the String[] the launcher takes.
     */
    private final String[] PERMISSITONLIST = new ArrayList<String>() {
            {
                    add(Manifest.permission.READ_PHONE_STATE);
                    add(Manifest.permission.CAMERA);
                    add(Manifest.permission.ACCESS_FINE_LOCATION);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        add(Manifest.permission.SCHEDULE_EXACT_ALARM);
                        add(Manifest.permission.BLUETOOTH_CONNECT);
                        add(Manifest.permission.BLUETOOTH_SCAN);
                        add(Manifest.permission.BLUETOOTH_ADVERTISE);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        add(Manifest.permission.NEARBY_WIFI_DEVICES);
                    }
            }
    }.toArray(new String[0]);

    /**
     * Looks only at the first entry, so for a request of several permissions it says nothing about
     * the rest. Null or empty input counts as not granted.
     */
    public static boolean isGranted(int[] grantResults) {
        return grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(2132082704);

        // Registered in onCreate because registerForActivityResult must be called before the
        // activity reaches the started state.
        multiplePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            result -> {
                awaitingResult = false;
                SentryLogcatAdapter.d("PERMISSIONS", "Launcher result: " + result.toString());
                // A denied entry that can still be asked for relaunches the request for the whole
                // list; when every denied entry is denied for good, the app's settings screen opens
                // instead. The flow moves past this point only once every entry is granted.
                if (result.containsValue(false)) {
                    boolean askAgain = false;
                    for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                        askAgain |= !entry.getValue() && ActivityCompat.shouldShowRequestPermissionRationale(this, entry.getKey());
                    }
                    // Set before either branch, so the onResume that follows the relaunched
                    // request or the settings screen does not start yet another request.
                    awaitingResult = true;
                    if (askAgain) {
                        SentryLogcatAdapter.d("PERMISSIONS", "At least one of the permissions was not granted, launching again...");
                        multiplePermissionLauncher.launch(PERMISSITONLIST);
                    }
                    else {
                        startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())), APP_SETTINGS_RESULT_CODE);
                    }
                }
                else {
                    maybeAskForCanDrawOverlayPermission();
                }
            }
        );

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, except while the permission request or a settings
        // screen started for a result is open and once this screen is finishing.
        if (!awaitingResult && !isFinishing()) {
            askPermissions(multiplePermissionLauncher);
        }
    }

    private void askPermissions(ActivityResultLauncher<String[]> launcher) {
        if(!hasPermissions(PERMISSITONLIST)) {
            SentryLogcatAdapter.d("PERMISSIONS", "Launching multiple contract permission launcher for ALL required permissions");

            awaitingResult = true;
            launcher.launch(PERMISSITONLIST);
        }
        else {
            SentryLogcatAdapter.d("PERMISSIONS", "All permissions are already granted");
            maybeAskForCanDrawOverlayPermission();
        }
    }

    // Überprüft welche Rechte erteilt sind.
    private boolean hasPermissions(String[] permissions) {
        // A null array counts as not granted, and an empty array returns true. The loop stops at
        // the first permission that is missing.
        if (permissions != null) {
            for (String permission: permissions) {
                if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    SentryLogcatAdapter.d("PERMISSIONS", "Permission is not granted: " + permission);
                    return false;
                }

                SentryLogcatAdapter.d("PERMISSIONS", "Permission already granted: " + permission);
            }
            return true;
        }
        return false;
    }

    private ProgressDialog waitDialog = null;
    /**
     * Works on the waitDialog parameter, which hides the field of the same name. On show, it
     * builds a non-cancellable spinner only when null is passed, shows it and returns it. On hide,
     * it dismisses the given dialog if there is one and returns null.
     */
    private ProgressDialog showOrHideProgressDialog(boolean show, ProgressDialog waitDialog, String title, String msg) {
        if (show) {
            if (waitDialog == null) {
                waitDialog = new ProgressDialog(this);
                waitDialog.setTitle(title);
                waitDialog.setMessage(msg);
                waitDialog.setCancelable(false);
                waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                waitDialog.setIndeterminate(true);
            }
            waitDialog.show();
            return waitDialog;
        }
        else {
            if(waitDialog != null) waitDialog.dismiss();
        }
        return null;
    }

    private void startIntegratedCustomerScreen() {
        Intent serviceIntent = new Intent(RequestPermissionActivity.this, SignagePresentationService.class);
        startService(serviceIntent);
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for every request code. So after returning from the app settings screen (code
        // 4), the next onResume runs the permission check again.
        awaitingResult = false;
        if (requestCode == OVERLAY_PERMISSION_RESULT_CODE) {
            startIntegratedCustomerScreen();
            proceed();
        }
    }

    /**
     * Without a presentation screen no overlay permission is needed, and the flow goes straight to
     * proceed. With one, the signage service starts either right away when the permission is
     * already present or after the overlay settings screen returns.
     */
    private void maybeAskForCanDrawOverlayPermission() {
        if(SignagePresentationService.hasPresentationScreen(RequestPermissionActivity.this)) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                awaitingResult = true;
                startActivityForResult(intent, OVERLAY_PERMISSION_RESULT_CODE);
            } else {
                startIntegratedCustomerScreen();
                proceed();
            }
        } else {
            proceed();
        }
    }

    private void proceed() {
        // Both boolean extras are set to true for POSLoginActivity to read, and finish() then
        // removes this screen from the back stack.
        Intent startIntent = new Intent(RequestPermissionActivity.this, POSLoginActivity.class);
        startIntent.putExtra("start_sync_now_task", true);
        startIntent.putExtra("start_tse_setup_task", true);
        startActivity(startIntent);
        finish();
    }
}
