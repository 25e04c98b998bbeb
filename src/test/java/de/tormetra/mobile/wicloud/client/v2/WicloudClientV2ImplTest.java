/*
 * Exercises the Java-facing calls of the wicloud v2 client against the WicloudServer inside a
 * WicloudFixture. It covers registration, device status, the licence query, the authentication
 * subscription, cashdesk and mail calls, and a server that is gone. Each test builds a new fixture
 * without caching, so no answer comes from an earlier call's cache, and closes it afterwards.
 * Failures are expected as responses whose error has hasError set, not as exceptions.
 */
package de.tormetra.mobile.wicloud.client.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.apollographql.apollo.cache.normalized.FetchPolicy;

import de.tormetra.mobile.wicloud.client.v2.caching.CachingMode;
import de.tormetra.mobile.wicloud.client.v2.models.auth.AuthenticateDeviceResponse;
import de.tormetra.mobile.wicloud.client.v2.models.auth.DeviceSessionWithLicenseQueryResponse;
import de.tormetra.mobile.wicloud.client.v2.models.auth.DeviceStatusResponse;
import de.tormetra.mobile.wicloud.client.v2.models.auth.mapping.AuthenticationDeviceStatus;
import de.tormetra.mobile.wicloud.client.v2.models.cashdesk.CustomerTSEType;
import de.tormetra.mobile.wicloud.client.v2.models.cashdesk.RegisterCashdeskResponse;
import de.tormetra.mobile.wicloud.client.v2.models.mail.BasicMailAuthResponse;
import de.tormetra.mobile.wicloud.client.v2.models.mail.ExternalMailContentType;
import de.tormetra.mobile.wicloud.client.v2.models.mail.ExternalMailInput;
import de.tormetra.mobile.wicloud.client.v2.models.mail.ExternalMailRecipient;
import de.tormetra.mobile.wicloud.client.v2.models.mail.MailProtocolExternal;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.wicloud.WicloudFixture;

@RunWith(RobolectricTestRunner.class)
public class WicloudClientV2ImplTest {

    private WicloudFixture wicloud;

    @Before
    public void setUp() throws Exception {
        wicloud = new WicloudFixture(RuntimeEnvironment.getApplication(), "wicloud-test", CachingMode.None.INSTANCE);
    }

    @After
    public void tearDown() throws Exception {
        wicloud.close();
    }

    @Test
    public void registersByTokenThenReportsItsDeviceAndSession() {
        // register() must yield a session for the fixture's CUSTOMER. The status call then expects
        // the fixture's device id and a fixed customer name.
        assertEquals(WicloudFixture.CUSTOMER, wicloud.register().getCustomerId());

        DeviceStatusResponse status = wicloud.client.getDeviceStatusJava();
        assertFalse(status.getError().getHasError());
        assertEquals(wicloud.deviceId, status.getId());
        assertEquals("Hofladen Beispiel", status.getCustomerName());
        assertEquals(WicloudFixture.CUSTOMER, wicloud.client.getDeviceSessionJava().getCustomerId());
    }

    @Test
    public void unregisteredDeviceIsRefused() {
        // Without register() the device is unknown to the server. Both status and session
        // therefore come back with an error message instead of data.
        DeviceStatusResponse status = wicloud.client.getDeviceStatusJava();

        assertTrue(status.getError().getHasError());
        assertTrue(status.getError().getErrMsg().contains("nicht registriert"));
        assertFalse(wicloud.client.getDeviceSessionJava().getError().getErrMsg().isEmpty());
    }

    @Test
    public void licenceIsAlwaysRefused() {
        wicloud.register();

        // NetworkOnly sends the query to the server, so the refusal seen is the server's answer.
        DeviceSessionWithLicenseQueryResponse licence = wicloud.client.getDeviceSessionWithLicenceQueryJava(FetchPolicy.NetworkOnly);

        assertTrue(licence.getError().getHasError());
        assertNull(licence.getDeviceSession());
    }

    @Test
    public void authenticationSubscriptionEndsWithTheAuthorizedDevice() throws Exception {
        LinkedBlockingQueue<AuthenticateDeviceResponse> events = new LinkedBlockingQueue<>();
        // The subscription reports through its callback on IO threads. Events therefore go through
        // a blocking queue, polled with a 20 s limit. A timed-out poll returns null, which then
        // fails at getStatus.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        wicloud.client.authenticateDeviceWithCallback(scope, "wicash", wicloud.publicKey, "wicash://registered", event -> {
            events.add(event);
            return Unit.INSTANCE;
        }, error -> Unit.INSTANCE);

        AuthenticateDeviceResponse requested = events.poll(20, TimeUnit.SECONDS);
        assertEquals(AuthenticationDeviceStatus.REQUESTED, requested.getStatus());
        // The URL must end with the token. Authorising exactly that token for CUSTOMER must
        // produce a second event, AUTHORIZED, carrying the fixture's device id.
        assertTrue(requested.getAuthURL().endsWith(requested.getToken()));
        assertTrue(wicloud.server.authorizeDevice(requested.getToken(), WicloudFixture.CUSTOMER, "operator-1"));

        AuthenticateDeviceResponse authorized = events.poll(20, TimeUnit.SECONDS);
        assertEquals(AuthenticationDeviceStatus.AUTHORIZED, authorized.getStatus());
        assertEquals(wicloud.deviceId, authorized.getDeviceID());
        assertEquals(wicloud.deviceId, wicloud.client.getDeviceStatusJava().getId());
        CoroutineScopeKt.cancel(scope, null);
    }

    @Test
    public void registersTheCashdeskWithItsTseType() {
        wicloud.register();
        // The TSE is put into the server state under SERIAL-1 before the cashdesk registers with
        // that serial. The same serial registered for another customer must give an error.
        wicloud.server.state().addTse("SERIAL-1", "tss-1", "client-1", "http://127.0.0.1:1/sign");

        RegisterCashdeskResponse response = wicloud.client.registerCashdeskJava(WicloudFixture.CUSTOMER, "SERIAL-1", "3");

        assertNull(response.getWicloudError().getErrMsg());
        assertEquals(WicloudFixture.CUSTOMER, response.getCustomerID());
        assertEquals(CustomerTSEType.FISKALY_CLOUD, response.getTseType());
        assertTrue(wicloud.client.registerCashdeskJava("customer-2", "SERIAL-1", "3").getWicloudError().getHasError());
    }

    @Test
    public void mailProfileIsCreatedAssignedAndSends() {
        wicloud.register();
        // The created profile's id drives assignment to "wicash" for "receipts", sending and
        // unassignment. The server must count exactly one sent mail. A lookup of "mailauth-0" is
        // expected to fail.
        BasicMailAuthResponse profile = wicloud.client.authBasicMailJava(WicloudFixture.CUSTOMER, "Kasse", "Belege", "smtp.invalid", 587,
                MailProtocolExternal.SMTP, true, "kasse", "geheim", "kasse@hofladen.invalid", "Hofladen");
        String mailAuthId = profile.getData().getMailAuth().getId();

        assertEquals(1, wicloud.client.getMailAuthsJava(WicloudFixture.CUSTOMER).getData().size());
        assertFalse(wicloud.client.assignAppJava(mailAuthId, "wicash", "receipts").getError().getHasError());
        assertEquals(1, wicloud.client.getAppAssignmentsJava(WicloudFixture.CUSTOMER, "wicash").getMailAuthsApp().size());
        // values()[0] takes the first declared content type, whichever it is. The two lists after
        // the recipients stay empty.
        ExternalMailInput mail = new ExternalMailInput("Beleg 17", ExternalMailContentType.values()[0], "Vielen Dank",
                List.of(new ExternalMailRecipient("kunde@beispiel.invalid", "Kunde")), List.of(), List.of());
        assertTrue(wicloud.client.sendMailJava(mailAuthId, mail).getData());
        assertEquals(1, wicloud.server.sentMails());
        assertTrue(wicloud.client.unassignAppJava(mailAuthId, "wicash", "receipts").getSuccess());
        assertTrue(wicloud.client.getBasicMailAuthJava("mailauth-0").getError().getHasError());
    }

    @Test
    public void serverDownGivesAnErrorNotAnException() throws Exception {
        // Registering before the server closes means the later failure is a connection failure.
        // The call must report it in the response rather than throw.
        wicloud.register();
        wicloud.server.close();

        assertTrue(wicloud.client.getDeviceStatusJava().getError().getHasError());
    }
}
