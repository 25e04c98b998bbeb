/*
 * Robolectric tests of RequestPermissionActivity, the activity that the app's launcher intent
 * resolves to. With all listed permissions granted it starts POSLoginActivity and finishes; with
 * one missing it starts the system permission request instead. The tests answer requests and
 * settings screens through ShadowActivity.receiveResult, pausing and resuming the activity around
 * each answer as a return from another screen would. The last test checks the full sequence of
 * started intents, so each answer leads to exactly one next step.
 */
package com.tormetra.android.pos.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.provider.Settings;

import com.tormetra.android.pos.PosTestEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** J1: the launcher asks for the permissions and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Granted before each launch; the first test shows that holding all of them lets the launcher
     * go straight to login.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.SCHEDULE_EXACT_ALARM,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.NEARBY_WIFI_DEVICES};

    private PosTestEnvironment env;

    @Before
    public void setUp() throws Exception {
        env = new PosTestEnvironment();
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    private static Intent launcherIntent() {
        // The package restriction makes resolution consider only this app's activities.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tormetra.android.pos");
    }

    /** The system's answer to a permission request: each requested permission as the app now holds it. */
    private Intent permissionsResult(Intent request) {
        // The names are read back from the request itself, so the results line up with it index by
        // index.
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            // The answer reports the current grant state, so a test picks the answer by granting
            // or denying before calling this.
            results[i] = env.app.checkSelfPermission(names[i]);
        }
        return new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
    }

    @Test
    public void withThePermissionsGrantedTheLauncherOpensTheLoginScreen() {
        // The manifest must map the launcher intent to RequestPermissionActivity, not to the login
        // screen.
        assertEquals(RequestPermissionActivity.class.getName(),
                env.app.getPackageManager().resolveActivity(launcherIntent(), 0).activityInfo.name);
        shadowOf(env.app).grantPermissions(PERMISSIONS);

        RequestPermissionActivity launcher = Robolectric.buildActivity(RequestPermissionActivity.class).setup().get();

        // getNextStartedActivity returns the most recent started intent and removes it.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(POSLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(POSLoginActivity.EXTRA_SYNC_NOW, false));
        assertTrue(next.getBooleanExtra(POSLoginActivity.EXTRA_SETUP_TSE, false));
        assertTrue(launcher.isFinishing());
        assertEquals("AppTheme", env.app.getResources().getResourceEntryName(2132082704));
    }

    @Test
    public void aDeniedPermissionIsAskedForAgain() {
        shadowOf(env.app).grantPermissions(PERMISSIONS);
        // Denied after the full grant, so exactly one permission is missing.
        shadowOf(env.app).denyPermissions(Manifest.permission.CAMERA);

        ActivityController<RequestPermissionActivity> controller = Robolectric.buildActivity(RequestPermissionActivity.class).setup();

        Intent request = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        // While the request is open, the launcher stays alive to receive the answer.
        assertTrue(!controller.get().isFinishing());
    }

    @Test
    public void aPermissionDeniedForGoodOpensTheAppSettingsInsteadOfAskingAgain() {
        shadowOf(env.app).grantPermissions(PERMISSIONS);
        shadowOf(env.app).denyPermissions(Manifest.permission.CAMERA);
        // A denied permission with no rationale to show is treated as denied for good.
        shadowOf(env.app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        ActivityController<RequestPermissionActivity> controller = Robolectric.buildActivity(RequestPermissionActivity.class).setup();
        ShadowActivity launcher = shadowOf(controller.get());
        Intent request = launcher.getNextStartedActivityForResult().intent;

        // The answer still reports the camera as denied, since nothing granted it.
        launcher.receiveResult(request, Activity.RESULT_OK, permissionsResult(request));

        Intent settings = launcher.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen opens on this app's own details page.
        assertEquals("package:" + env.app.getPackageName(), settings.getDataString());
        // back from the settings the permissions are asked for again
        controller.pause();
        // Cancelled because the settings screen gives no result; the permission check runs again
        // on resume.
        launcher.receiveResult(settings, Activity.RESULT_CANCELED, null);
        controller.resume();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", launcher.getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void returningAfterEachAnswerTakesTheNextStepOnlyOnce() {
        // A presentation display makes a customer screen available, which adds the
        // overlay-settings step after the permissions.
        env.app.getSystemService(DisplayManager.class).createVirtualDisplay("Kundenanzeige", 480, 272, 160, null,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION);
        shadowOf(env.app).grantPermissions(PERMISSIONS);
        shadowOf(env.app).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<RequestPermissionActivity> controller = Robolectric.buildActivity(RequestPermissionActivity.class).setup();
        ShadowActivity launcher = shadowOf(controller.get());
        Intent request = launcher.getNextStartedActivityForResult().intent;

        // the camera is granted in the request, then the overlay settings for the customer screen are left
        shadowOf(env.app).grantPermissions(Manifest.permission.CAMERA);
        controller.pause();
        // The answer now reports the camera as granted, so the flow moves on instead of asking
        // again.
        launcher.receiveResult(request, Activity.RESULT_OK, permissionsResult(request));
        controller.resume();
        controller.pause();
        // The overlay settings are left with a cancel; the flow then proceeds to login.
        launcher.receiveResult(launcher.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        controller.resume();

        // the started screens, latest first
        assertEquals(new ComponentName(env.app, POSLoginActivity.class), launcher.getNextStartedActivity().getComponent());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, launcher.getNextStartedActivity().getAction());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", launcher.getNextStartedActivity().getAction());
        // No further intent was started, so no step was taken twice.
        assertNull(launcher.getNextStartedActivity());
    }
}
