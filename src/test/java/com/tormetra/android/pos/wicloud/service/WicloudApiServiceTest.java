/*
 * Builds the two wicloud service versions and tests them against the same local wicloud fixture.
 * V1 runs over Apollo clients whose OkHttp chain signs requests with the "wipos" key and sends
 * them to the V1 service URL stored for the licence, while V2 runs over the fixture's client. The
 * factory test checks which version serves, and the rest check device registration, the TSE and
 * service-auth lookups, a call V1 refuses, and V2's device report.
 */
package com.tormetra.android.pos.wicloud.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.preference.PreferenceManager;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.network.http.DefaultHttpEngine;
import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.util.UrlInterceptor;
import com.tormetra.android.pos.wicloud.di.WicloudApiServiceFactory;
import com.tormetra.android.pos.wicloud.interceptors.WicloudSignInterceptor;
import com.tormetra.android.pos.wicloud.model.TSEConfig;
import com.tormetra.android.pos.wicloud.service.v1.WicloudApiServiceV1Impl;
import com.tormetra.android.pos.wicloud.service.v1.controller.DeviceAuthApiControllerV1Impl;
import com.tormetra.android.pos.wicloud.service.v1.controller.FiscalApiControllerV1Impl;
import com.tormetra.android.pos.wicloud.service.v2.WicloudApiServiceV2Impl;
import com.tormetra.android.pos.wicloud.service.v2.controller.CouponApiControllerV2Impl;
import com.tormetra.android.pos.wicloud.service.v2.controller.DeviceAuthApiControllerV2Impl;
import com.tormetra.android.pos.wicloud.service.v2.controller.FiscalApiControllerV2Impl;
import com.tormetra.android.pos.wicloud.service.v2.controller.LoyaltyCardControllerV2Impl;
import com.tormetra.android.pos.wicloud.utils.WicloudKeyHelper;

import de.tormetra.mobile.wicloud.client.v2.caching.CachingMode;

import java9.util.concurrent.CompletionException;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.android.keystore.AndroidKeyStoreStandIn;
import stub.wicloud.WicloudFixture;

/**
 * The service versions as the wicloud modules join them: V1 over Apollo clients at the code's
 * URLs, which the URL interceptor sends to the licence's service URL (the stand-in), signed by the
 * device key; V2 over the client library.
 */
@RunWith(RobolectricTestRunner.class)
public class WicloudApiServiceTest {

    private Application app;
    private WicloudFixture wicloud;
    private LicenceRepository licence;
    private WicashPreferencesRepository preferences;
    private WicloudApiServiceV1Impl v1;
    private WicloudApiServiceV2Impl v2;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Caching is off so each call reaches the fixture's server.
        wicloud = new WicloudFixture(app, "wicloud-test", CachingMode.None.INSTANCE);
        // The keystore must hold the "wipos" key pair before the sign interceptor and keyPair()
        // use it.
        AndroidKeyStoreStandIn.createKeyPair("wipos");
        // Stores the fixture's V1 URL as the licence's service URL, the one the V1 URL interceptor
        // reads.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(LicenceRepository.PREF_WICLOUD_SERVICE_URL, wicloud.server.v1Url()).commit();
        licence = new LicenceRepository(app);
        preferences = new WicashPreferencesRepository(app);
        // Given as a supplier, so the URL is read from the licence at each request, not once here.
        UrlInterceptor urlInterceptorV1 = new UrlInterceptor(licence::getWicloudServiceUrl);
        // OkHttp runs application interceptors in the order they are added, so the sign
        // interceptor gets each request before the URL interceptor rewrites it.
        OkHttpClient httpClientV1 = new OkHttpClient.Builder()
                .addInterceptor(new WicloudSignInterceptor(new WicloudKeyHelper()))
                .addInterceptor(urlInterceptorV1)
                .build();
        // The Apollo server URLs are only starting points, since the URL interceptor redirects
        // every request to the licence's URL.
        ApolloClient authClient = ApolloClient.builder().serverUrl("https://cloudtest.example/auth")
                .httpEngine(DefaultHttpEngine.DefaultHttpEngine(httpClientV1)).build();
        ApolloClient fiscalClient = ApolloClient.builder().serverUrl("https://pos-cloud.example/fiscal")
                .httpEngine(DefaultHttpEngine.DefaultHttpEngine(httpClientV1)).build();
        v1 = new WicloudApiServiceV1Impl(new DeviceAuthApiControllerV1Impl(authClient, new WicloudKeyHelper(), urlInterceptorV1, licence),
                new FiscalApiControllerV1Impl(fiscalClient, preferences), licence, preferences);
        // V2 reads its own licence URL; it is unset until the factory test stores it.
        v2 = new WicloudApiServiceV2Impl(new DeviceAuthApiControllerV2Impl(wicloud.client, new WicloudKeyHelper(), new UrlInterceptor(licence::getWicloudServiceUrlV2), licence),
                new FiscalApiControllerV2Impl(wicloud.client, preferences), new LoyaltyCardControllerV2Impl(wicloud.client),
                new CouponApiControllerV2Impl(wicloud.client), licence, preferences);
    }

    @After
    public void tearDown() throws Exception {
        wicloud.close();
    }

    @Test
    public void factoryTakesV2OnlyWhenTheLicenceNamesItsUrl() {
        // With only the V1 URL stored, the factory returns v1.
        WicloudApiServiceFactory factory = new WicloudApiServiceFactory(licence, v1, v2);
        assertSame(v1, factory.getWicloudApiService());

        // The same factory switches to v2 once the V2 URL is stored, so it reads the licence on
        // every call.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(LicenceRepository.PREF_WICLOUD_SERVICE_URL_V2, wicloud.server.v2Url()).commit();
        assertSame(v2, factory.getWicloudApiService());
    }

    @Test
    public void v1RegistersTheDeviceAndFindsItsSession() {
        // No device session exists before registration.
        assertFalse(v1.hasDeviceSession().join());

        String token = wicloud.server.state().issueRegistrationToken(WicloudFixture.CUSTOMER);
        assertTrue(v1.registerDevice(token, WicloudFixture.jwk(keyPair("wipos")), "3").join());

        assertTrue(v1.hasDeviceSession().join());
        assertEquals(WicloudFixture.CUSTOMER, v1.getDeviceSessionCustomerId().join());
        // A second registration with the same token yields false.
        assertFalse(v1.registerDevice(token, WicloudFixture.jwk(keyPair("wipos")), "3").join());
    }

    @Test
    public void v1LoadsTheTseAndTheServiceAuthOfTheOrganisation() {
        v1.registerDevice(wicloud.server.state().issueRegistrationToken(WicloudFixture.CUSTOMER), WicloudFixture.jwk(keyPair("wipos")), "3").join();
        wicloud.server.state().addTse("SERIAL-1", "tss-1", "client-1", "http://127.0.0.1:1/sign");
        wicloud.server.state().addOrganisation("wiuuid-1", WicloudFixture.CUSTOMER, "http://127.0.0.1:1/sign");
        preferences.setWiuuid("wiuuid-1");

        TSEConfig config = v1.getTSEConfig("7", "wiuuid-1", "SERIAL-1").join();
        assertEquals("tss-1", config.getTse().getTssId());
        assertEquals("http://127.0.0.1:1/sign", v1.getServiceAuth().join().getServiceendpoint());
        // An unknown serial gives a config whose TSE id is empty rather than a failure.
        assertEquals("", v1.getTSEConfig("7", "wiuuid-1", "SERIAL-UNKNOWN").join().getTse().getTssId());
    }

    @Test
    public void v1AnswersWhatOnlyV2Offers() {
        // The failure only shows on join(), wrapped in a CompletionException whose cause is the
        // UnsupportedOperationException; the AssertionError is not caught here because the catch
        // takes only CompletionException.
        try {
            v1.registerCashdesk(WicloudFixture.CUSTOMER, "3", "SERIAL-1").join();
            throw new AssertionError("expected a failure");
        } catch (CompletionException e) {
            assertTrue(e.getCause() instanceof UnsupportedOperationException);
        }
    }

    @Test
    public void v2ReportsTheDeviceOrWhyNot() {
        // Before registration the device answer carries errors instead of a device.
        assertTrue(v2.getDevice().join().hasErros());

        wicloud.register();

        assertEquals(wicloud.deviceId, v2.getDevice().join().getId());
        // After registration the cash desk is created under the customer that is sent.
        assertEquals(WicloudFixture.CUSTOMER, v2.registerCashdesk(WicloudFixture.CUSTOMER, "3", "SERIAL-1").join().getCustomerID());
    }

    private static java.security.KeyPair keyPair(String alias) {
        try {
            // Loads the "AndroidKeyStore" keystore with no input stream and pairs the alias's
            // certificate key with its private key; any checked exception becomes an
            // AssertionError.
            java.security.KeyStore store = java.security.KeyStore.getInstance("AndroidKeyStore");
            store.load(null);
            return new java.security.KeyPair(store.getCertificate(alias).getPublicKey(), (java.security.PrivateKey) store.getKey(alias, null));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
