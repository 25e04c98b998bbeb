/*
 * Tests of what the screens show about syncing, all built on a SyncServer and one Device created
 * before each test. The icon check feeds SyncState timestamps into getStateIconResourceId with
 * limits of one hour and one day. The dialog checks read the message of the latest AlertDialog and
 * click its positive button, which may call the listener's onSyncNow and raise the syncNow
 * counter. The last test registers a SyncActivityDelegate and sends the start and done broadcasts
 * to watch an ImageView's animation.
 */
package com.tormetra.android.synclog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;

import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.core.wibase.R;
import com.tormetra.android.synclog.app.SyncActivityDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.sync.SyncServer;

/** What the screens show of the sync: the traffic light, the state dialog with "sync now", the turning icon. */
@RunWith(RobolectricTestRunner.class)
public class SyncStateTest {

    /**
     * One hour in milliseconds, used for both icon limits and for ageing the last success.
     */
    private static final long HOUR = 3600000L;
    private static final String AUTH = "cG9zOnNlY3JldA==";

    private SyncServer server;
    private Device device;
    private Activity activity;
    /**
     * Counts onSyncNow calls; it starts at zero in each test.
     */
    private int syncNow;

    private final SyncUtils.StateDialogListener listener = new SyncUtils.StateDialogListener() {
        @Override
        public void onSyncNow() {
            syncNow++;
        }

        @Override
        public void onCancel() {
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new SyncServer(AUTH, 1).start();
        device = new Device(server.getUrl(), AUTH);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Shows the state dialog and returns the message text of the newest AlertDialog, which is the
     * one just shown.
     */
    private String showDialog() {
        SyncUtils.showStateDialog(activity, device.db, listener);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void theLightTurnsGreenAfterASyncAndOrangeWhenItAges() {
        // Before any run the light is red; a success 50 seconds ago lies within the hour and gives
        // green, one two hours ago lies between the hour and the day and gives orange.
        assertEquals(R.drawable.sync_red, SyncUtils.getStateIconResourceId(device.db, HOUR, 24 * HOUR));
        long now = DatetimeUtils.currentTimeMillisUTC();
        SyncState state = SyncUtils.getState(device.db);
        state.setLaststartutc(now - 60000);
        state.setLastendutc(now - 50000);
        state.setLastsuccessendutc(now - 50000);
        device.db.update(state);
        assertEquals(R.drawable.sync_green, SyncUtils.getStateIconResourceId(device.db, HOUR, 24 * HOUR));

        state.setLastsuccessendutc(now - 2 * HOUR);
        device.db.update(state);
        assertEquals(R.drawable.sync_orange, SyncUtils.getStateIconResourceId(device.db, HOUR, 24 * HOUR));
    }

    @Test
    public void theDialogShowsTheLastRunAndStartsASync() {
        device.sync(true);

        String message = showDialog();

        assertTrue(message, message.contains("Erfolgreich"));
        assertTrue(message, message.contains("Verbunden"));
        // The click only reaches the listener once the main looper has run its queued work.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, syncNow);
    }

    @Test
    public void theDialogNamesTheErrorAndOfflineNoSyncStarts() {
        server.stop();
        device.sync(true);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, clicking the positive button must not start a sync; instead a
        // new dialog titled "Keine Verbindung" becomes the latest.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        String message = showDialog();

        assertTrue(message, message.contains("Fehlgeschlagen"));
        assertTrue(message, message.contains("Keine Verbindung"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, syncNow);
        assertEquals("Keine Verbindung", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void theSyncImageTurnsWhileASyncRuns() {
        ImageView image = new ImageView(activity);
        SyncActivityDelegate<Activity> delegate = new SyncActivityDelegate<>(activity);
        // The image is bound first; onResume then makes the delegate receive the broadcasts, and
        // onPause at the end undoes that.
        delegate.applyToImageView(image, R.drawable.sync_green, v -> { });
        delegate.onResume(activity);

        // The start broadcast sets an animation on the image and the done broadcast removes it,
        // each only after the main looper has idled.
        activity.sendBroadcast(new Intent("com.tormetra.android.synclog.sync_start"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(image.getAnimation());

        activity.sendBroadcast(new Intent("com.tormetra.android.synclog.sync_done"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(image.getAnimation());
        delegate.onPause(activity);
    }
}
