package com.tormetra.android.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.update.impl.SynclogCheckStrategy;
import com.tormetra.android.update.pojo.UpdateLifecyleStatus;
import com.tormetra.android.update.strategy.impl.ApkInstallStrategy;
import com.tormetra.android.update.strategy.impl.DbConfirmStrategy;
import com.tormetra.android.update.strategy.impl.DbDownloadRetrieveStrategy;
import com.tormetra.android.update.strategy.impl.NoInstallStrategy;
import com.tormetra.android.update.strategy.impl.SimpleHttpJsonCheckStrategy;
import com.tormetra.android.update.strategy.listener.MaybeInstallListener;
import com.tormetra.android.update.strategy.result.CheckResult;
import com.tormetra.base.SyncApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import stub.update.UpdateServer;

/** The update: check against the update server stand-in, download, a download signed by others; the licence gate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UpdateTestApp.class)
public class UpdateTest {

    private static final String AUTH = "dXBkYXRlOnVwZGF0ZQ==";
    private static final byte[] APK = "PK\u0003\u0004 update".getBytes(StandardCharsets.ISO_8859_1);

    private final Context context = RuntimeEnvironment.getApplication();
    private UpdateServer server;
    private WiSQLiteOpenHelper db;

    @Before
    public void setUp() throws Exception {
        server = new UpdateServer(AUTH).start();
        db = SyncApp.getSqlHelper(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Request request(String file) {
        Request request = new Request(context);
        request.setCheckStrategy(new SimpleHttpJsonCheckStrategy(server.getUrl() + file, AUTH));
        request.setConfirmStrategy(new DbConfirmStrategy(db, false, false));
        request.setRetrieveStrategy(new DbDownloadRetrieveStrategy(db));
        request.setInstallStrategy(new NoInstallStrategy());
        return request;
    }

    /** Runs the main thread until the check has been answered and a download queued, or 300 ms after the answer. */
    private void awaitCheck(int requests) throws InterruptedException {
        int afterAnswer = 0;
        for (int i = 0; i < 250 && downloads().getRequestCount() == 0 && afterAnswer < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            if (server.getRequests().size() >= requests) {
                afterAnswer++;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** What the system's download manager does: fetch each queued file, store it where asked, report it done. */
    private File completeDownload() throws Exception {
        DownloadManager.Request queued = null;
        for (long id = 0; queued == null && id < 100; id++) {
            queued = downloads().getRequest(id);
        }
        File file = new File(shadowOf(queued).getDestination().getPath());
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(shadowOf(queued).getUri().toString()).openStream();
             OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        }
        shadowOf(queued).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        return file;
    }

    @Test
    public void checksAndDownloads() throws Exception {
        server.publish("2.0", 20000, 1, "*", Collections.emptyList(), APK);
        assertNull("nothing downloaded yet", DatabaseController.getInstallableUri(context, db));

        request("/version.json").execute();
        awaitCheck(1);
        assertEquals(Collections.singletonList("GET /version.json"), server.getRequests());
        File apk = completeDownload();

        assertArrayEquals(APK, java.nio.file.Files.readAllBytes(apk.toPath()));
        UpdateLifecyleStatus status = DatabaseController.getUpdatelifecycleStatus(db);
        assertEquals(apk.getPath(), status.getFilepath());
        assertEquals("2.0", status.getNewVersion());
    }

    @Test
    public void withoutAnUpdateNothingIsDownloaded() throws Exception {
        request("/version.json").execute();
        awaitCheck(1);
        assertEquals(Collections.singletonList("GET /version.json"), server.getRequests());
        assertEquals(0, downloads().getRequestCount());

        AtomicReference<String> outcome = new AtomicReference<>();
        Request.maybeInstall(context, db, false, new ApkInstallStrategy(), listener(outcome));
        assertEquals("notPossible", outcome.get());
    }

    @Test
    public void aDownloadSignedByOthersIsNotInstalled() throws Exception {
        server.publish("2.0", 20000, 1, "*", Collections.emptyList(), APK);
        DatabaseController.getInstallableUri(context, db);
        request("/version.json").execute();
        awaitCheck(1);
        completeDownload();

        AtomicReference<String> outcome = new AtomicReference<>();
        Request.maybeInstall(context, db, false, new ApkInstallStrategy(), listener(outcome));
        assertEquals("notPossible", outcome.get());
    }

    @Test
    public void theScheduledCheckAsksNothingWithoutALicence() throws Exception {
        server.publish("2.0", 20000, 1, "*", Collections.emptyList(), APK);
        // the alarm the login screen schedules (POSLoginActivityTest) fires
        new UpdateServiceBroadcastReceiver().onReceive(context, new Intent(context, UpdateServiceBroadcastReceiver.class));
        Intent service = null;
        for (int i = 0; i < 250 && service == null; i++) {
            Thread.sleep(20);
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());

        Robolectric.buildIntentService(UpdateService.class, service).create().handleIntent();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no licence, no update check", server.getRequests().isEmpty());

        AtomicReference<CheckResult> result = new AtomicReference<>(new CheckResult());
        new SynclogCheckStrategy(server.getUrl() + "/updates.json", AUTH, null, context).check(context, result::set);
        for (int i = 0; i < 250 && server.getRequests().isEmpty(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the update offered to every device is refused without a licence", result.get());
    }

    private static MaybeInstallListener listener(AtomicReference<String> outcome) {
        return new MaybeInstallListener() {
            @Override
            public void notPossible() {
                outcome.set("notPossible");
            }

            @Override
            public void confirmed() {
                outcome.set("confirmed");
            }

            @Override
            public void notConfirmed() {
                outcome.set("notConfirmed");
            }
        };
    }
}
