/*
 * Tests of the log upload through UploadUtils.pushToServer against a LogUploadServer that stores
 * each received file under the name sent with it. Before each test a two-line UTF-8 log file is
 * written to the activity's files directory. push starts the upload as "kasse-1" and waits,
 * running the main looper, until a callback delivers a result. A success yields a retrofit
 * Response, a refused request also a Response with its code, and a server that is down yields a
 * Throwable.
 */
package com.tormetra.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import retrofit2.Response;
import stub.logupload.LogUploadServer;

/** The log upload: the log file zipped and posted to the log-upload stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UploadUtilsTest {

    private static final String AUTH = "bG9nOmxvZw==";

    private LogUploadServer server;
    private Activity activity;
    private File log;

    @Before
    public void setUp() throws Exception {
        server = new LogUploadServer(AUTH).start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Its name must come back as the name of the single entry in the uploaded zip.
        log = new File(activity.getFilesDir(), "wicash.log");
        try (FileOutputStream out = new FileOutputStream(log)) {
            out.write("Kasse geöffnet\nBon 1\n".getBytes(StandardCharsets.UTF_8));
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns whatever reached either callback first, or null if nothing came within about five
     * seconds (250 rounds of 20 ms).
     */
    private Object push(String url, String auth) throws InterruptedException {
        AtomicReference<Object> outcome = new AtomicReference<>();
        UploadUtils.pushToServer(activity, url, log.getPath(), "kasse-1", auth, new UploadUtils.Callback() {
            @Override
            public void onSuccess(Object response, File zip) {
                outcome.set(response);
            }

            @Override
            public void onError(Object error) {
                outcome.set(error);
            }
        });
        for (int i = 0; i < 250 && outcome.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return outcome.get();
    }

    @Test
    public void uploadsTheZippedLog() throws Exception {
        Object response = push(server.getUrl(), AUTH);

        assertEquals(200, ((Response<?>) response).code());
        // The server keys stored uploads by the name passed to pushToServer.
        byte[] zip = server.getFiles().get("kasse-1");
        assertNotNull(zip);
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            ZipEntry entry = in.getNextEntry();
            assertEquals("wicash.log", entry.getName());
            assertEquals("Kasse geöffnet\nBon 1\n", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void aWrongAuthorisationIsRefused() throws Exception {
        Object response = push(server.getUrl(), "d3Jvbmc=");

        // The refusal arrives as a Response with code 401, and nothing is stored.
        assertEquals(401, ((Response<?>) response).code());
        assertTrue(server.getFiles().isEmpty());
    }

    @Test
    public void serverDownReportsAnError() throws Exception {
        // The URL is read before stopping, so the upload goes to an address with no server behind
        // it.
        String url = server.getUrl();
        server.stop();

        assertTrue(push(url, AUTH) instanceof Throwable);
    }
}
