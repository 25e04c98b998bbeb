/*
 * Launches the app under Robolectric as a user would and reports the screen it stops on. start()
 * seeds the sync server through BackOffice and grants permissions. It then builds the launcher
 * activity from the package's launch intent and follows each activity the app starts, in turn.
 * Whenever a WicashSyncService start shows up, it runs a sync. The last activity built is the one
 * reported: print() writes its visible texts to standard output and save() renders its decor view
 * to a PNG, and the same is done for a dialog that is still showing.
 */
package com.tormetra.android.pos;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormetra.android.pos.service.WicashSyncService;
import com.tormetra.android.pos.view.activities.RequestPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README): starts the stand-ins (sync server with the back office's booths and
 * persons, wicloud, TSE service, key store), starts the app from its launcher with the permissions
 * granted, lets the system run the sync service the app starts, and stops where the app waits for
 * the user: prints the activity and the texts on screen and saves target/start-screen.png (and
 * target/start-dialog.png for a dialog in front). Not part of the test run; run with
 * mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h600dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The try-with-resources closes the environment, and its servers with it, even when a step
        // below throws.
        try (PosTestEnvironment env = new PosTestEnvironment()) {
            // The back office data is created and synced before the launch intent is built, so it
            // is already on the sync server ahead of anything the app does.
            BackOffice backOffice = new BackOffice(env.sync.getUrl(), PosTestEnvironment.SYNC_AUTH);
            backOffice.booth("Hofladen Nord");
            backOffice.booth("Marktstand Süd");
            backOffice.person("Erika", "Muster");
            backOffice.sync();
            // The permissions are granted on the application's shadow before any activity exists,
            // so checks made during the first activity's setup already find them granted.
            shadowOf(env.app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.SCHEDULE_EXACT_ALARM,
                    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.NEARBY_WIFI_DEVICES);

            Intent launch = env.app.getPackageManager().getLaunchIntentForPackage(env.app.getPackageName());
            // The launch intent is passed along so the first activity receives the same intent a
            // launcher would send.
            Activity activity = Robolectric.buildActivity(RequestPermissionActivity.class, launch).setup().get();
            // Each getNextStartedActivity call removes that intent from the queue, so the loop
            // ends once an activity starts nothing further; activity then holds the screen the app
            // waits on.
            for (Intent next; (next = shadowOf(env.app).getNextStartedActivity()) != null; ) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                activity = Robolectric.buildActivity(type, next).setup().get();
                // Idling the main looper lets the new activity's posted work run, which is where
                // it may start services or further activities.
                PosTestEnvironment.idle();
                // Started services are drained after each activity, and only the sync service is
                // acted on; other service intents are dropped from the queue without being run.
                for (Intent service; (service = shadowOf(env.app).getNextStartedService()) != null; ) {
                    if (WicashSyncService.class.getName().equals(service.getComponent().getClassName())) {
                        // Instead of running the service, env.sync() is called and the looper
                        // idled again, so results posted back to the main thread are handled
                        // before the next started activity is read.
                        env.sync();
                        PosTestEnvironment.idle();
                    }
                }
            }

            System.out.println("== activity: " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
            print(activity.getWindow().getDecorView(), "   ");
            save(activity.getWindow().getDecorView(), "start-screen.png");
            // getLatestDialog can return a dialog of an earlier activity or one already dismissed,
            // hence the isShowing check.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog in front:");
                print(dialog.getWindow().getDecorView(), "   ");
                save(dialog.getWindow().getDecorView(), "start-dialog.png");
            }
        }
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree, since the return
        // comes before the recursion into its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only text views with non-empty text are printed; children get the same indent, so the
        // output is a flat list rather than a nested tree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    private static void save(View view, String name) throws Exception {
        // The bitmap takes the view's laid-out size, and a view of width or height zero makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist, as it does after a Maven build; otherwise FileOutputStream throws.
        File file = new File("target", name);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + file.getAbsolutePath());
    }
}
