/*
 * Tests the fiscal controller against a WicloudFixture seeded with one TSE under cash desk serial
 * SERIAL-1. The same serial is stored in the preferences repository handed to the controller. The
 * tests load the TSE configuration and then fetch a fresh service auth, and load an SCU
 * configuration seeded under a second serial. They also report TSE use twice with identical input
 * and expect true, then false. Looking up a serial the server does not know must fail the future
 * with a message naming that serial.
 */
package com.tormetra.android.pos.wicloud.service.v2.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.wicloud.model.SCUConfig;
import com.tormetra.android.pos.wicloud.model.ServiceAuth;
import com.tormetra.android.pos.wicloud.model.TSEConfig;

import de.tormetra.mobile.wicloud.client.v2.caching.CachingMode;
import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.FiskalySubmissionClientType;
import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.FiskalySubmissionTssType;
import de.tormetra.mobile.wicloud.client.v2.models.AddTSEUsingResponse;
import de.tormetra.mobile.wicloud.client.v2.models.ExternalSubmissionClientInput;
import de.tormetra.mobile.wicloud.client.v2.models.ExternalTSSInput;

import java.util.UUID;

import java9.util.concurrent.CompletableFuture;
import java9.util.concurrent.CompletionException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.wicloud.WicloudFixture;

@RunWith(RobolectricTestRunner.class)
public class FiscalApiControllerV2ImplTest {

    private WicloudFixture wicloud;
    private FiscalApiControllerV2Impl fiscal;

    @Before
    public void setUp() throws Exception {
        wicloud = new WicloudFixture(RuntimeEnvironment.getApplication(), "wicloud-test", CachingMode.None.INSTANCE);
        wicloud.register();
        // The tests only compare this endpoint URL as text.
        wicloud.server.state().addTse("SERIAL-1", "tss-1", "client-1", "http://127.0.0.1:1/sign");
        WicashPreferencesRepository preferences = new WicashPreferencesRepository(RuntimeEnvironment.getApplication());
        // getServiceAuth takes no serial argument, so the serial stored here is the one the
        // controller holds outside the config lookups.
        preferences.setCashdeskSerialnumber("SERIAL-1");
        fiscal = new FiscalApiControllerV2Impl(wicloud.client, preferences);
    }

    @After
    public void tearDown() throws Exception {
        wicloud.close();
    }

    @Test
    public void loadsTheTseConfigurationAndRefreshesTheServiceAuth() {
        CompletableFuture<TSEConfig> tse = new CompletableFuture<>();
        fiscal.getTSEConfig(tse, "7", "wiuuid-1", "SERIAL-1");
        TSEConfig config = tse.join();
        assertEquals("tss-1", config.getTse().getTssId());
        assertEquals("client-1", config.getTse().getClientId());
        assertEquals("http://127.0.0.1:1/sign", config.getServiceAuth().getServiceendpoint());

        CompletableFuture<ServiceAuth> auth = new CompletableFuture<>();
        fiscal.getServiceAuth(auth);
        // A second fetch yields a different access token than the one delivered with the
        // configuration, so the auth is renewed rather than reused.
        assertNotEquals(config.getServiceAuth().getAccessToken(), auth.join().getAccessToken());
    }

    @Test
    public void loadsTheScuConfiguration() {
        // A random UUID string lets the test check that the cash register id comes back parsed as
        // the same UUID.
        String cashRegister = UUID.randomUUID().toString();
        // The SCU is seeded only in this test, under a serial different from the one in the
        // preferences.
        wicloud.server.state().addScu("SERIAL-AT", cashRegister, "scu-1", "http://127.0.0.1:1/scu");
        CompletableFuture<SCUConfig> scu = new CompletableFuture<>();

        fiscal.getSCUConfig(scu, "7", "wiuuid-1", "SERIAL-AT");

        // The future is already complete here, so each join returns the same config.
        assertEquals(UUID.fromString(cashRegister), scu.join().getCashdeskID());
        assertEquals("http://127.0.0.1:1/scu", scu.join().getServiceAuth().getServiceendpoint());
    }

    @Test
    public void reportsTheTseUsingOnce() {
        ExternalTSSInput tss = new ExternalTSSInput(null, null, "2024-01-01", "TSE-tss-1", FiskalySubmissionTssType.cloud);
        ExternalSubmissionClientInput client = new ExternalSubmissionClientInput(null, "SERIAL-1", null, "1.0",
                FiskalySubmissionClientType.cashRegister, null, "wicash", null, null, null);

        CompletableFuture<AddTSEUsingResponse> first = new CompletableFuture<>();
        fiscal.addTSEUsing(first, tss, client);
        assertTrue(first.join().getData());

        CompletableFuture<AddTSEUsingResponse> second = new CompletableFuture<>();
        fiscal.addTSEUsing(second, tss, client);
        // The same TSS and client reported a second time yield false.
        assertFalse(second.join().getData());
    }

    @Test
    public void unknownCashdeskFailsTheFuture() {
        CompletableFuture<TSEConfig> tse = new CompletableFuture<>();
        // No TSE was seeded under this serial.
        fiscal.getTSEConfig(tse, "7", "wiuuid-1", "SERIAL-UNKNOWN");
        try {
            tse.join();
            throw new AssertionError("expected a failure");
        } catch (CompletionException e) {
            // The failure's cause message must name the unknown serial.
            assertTrue(e.getCause().getMessage().contains("SERIAL-UNKNOWN"));
        }
    }
}
