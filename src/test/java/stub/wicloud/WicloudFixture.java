/*
 * Starts an in-process wicloud server that holds one customer, creates an RSA key pair under the
 * given alias, and connects a V2 client to that server through ApolloClientFactory. The client's
 * config reads the server URL and a key provider that hands back the pair's public key. The JWK
 * built from that pair supplies both the public key sent at registration and the device id.
 * register() asks the server for a registration token for the customer and registers the device
 * with it. The fixture owns the server, and close() stops it.
 */
package stub.wicloud;

import android.content.Context;

import com.nimbusds.jose.jwk.RSAKey;

import de.tormetra.mobile.wicloud.client.v2.ApolloClientFactory;
import de.tormetra.mobile.wicloud.client.v2.WicloudClientConfig;
import de.tormetra.mobile.wicloud.client.v2.WicloudClientV2Impl;
import de.tormetra.mobile.wicloud.client.v2.caching.AndroidApolloCacheProvider;
import de.tormetra.mobile.wicloud.client.v2.caching.CachingMode;
import de.tormetra.mobile.wicloud.client.v2.models.auth.RegisterDeviceResponse;
import de.tormetra.mobile.wicloud.client.v2.models.signing.JSONWebKey;
import de.tormetra.mobile.wicloud.client.v2.sign.KeyConfig;
import de.tormetra.mobile.wicloud.client.v2.sign.KeyProvider;
import de.tormetra.mobile.wicloud.client.v2.sign.SignKeyInfo;

import java.security.KeyPair;
import java.security.interfaces.RSAPublicKey;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import stub.android.keystore.AndroidKeyStoreStandIn;

/**
 * Test fixture: the wicloud stand-in with one customer, and the V2 client of a device whose key
 * lies in the key store stand-in, joined as WiKMPCore joins them (config, ApolloClientFactory,
 * WicloudClientV2Impl).
 */
public final class WicloudFixture implements AutoCloseable {

    /**
     * The customer id that the constructor adds to the server and that register() asks a
     * registration token for.
     */
    public static final String CUSTOMER = "customer-1";

    public final WicloudServer server;
    public final ApolloClientFactory factory;
    public final WicloudClientV2Impl client;
    public final JSONWebKey publicKey;
    public final String deviceId;

    public WicloudFixture(Context context, String keyAlias, CachingMode cachingMode) throws Exception {
        server = WicloudServer.start();
        server.state().addCustomer(CUSTOMER, "Hofladen Beispiel", "DE");
        KeyPair keyPair = AndroidKeyStoreStandIn.createKeyPair(keyAlias);
        publicKey = jwk(keyPair);
        // The device id is the first 12 characters of the JWK's getN() value, which is the modulus
        // as jwk() writes it.
        deviceId = publicKey.getN().substring(0, 12);
        factory = new ApolloClientFactory(new AndroidApolloCacheProvider(context), config(keyAlias, keyPair, cachingMode));
        client = new WicloudClientV2Impl(factory);
    }

    public static JSONWebKey jwk(KeyPair keyPair) {
        RSAKey key = new RSAKey.Builder((RSAPublicKey) keyPair.getPublic()).build();
        // Modulus and exponent go in as BigInteger.toString(), so they are written as decimal
        // digits; an exponent of 65537, for example, becomes "65537". The RSAKey builder only
        // wraps the public key here so that those two numbers can be read.
        return new JSONWebKey("RSA", key.getModulus().toString(), key.getPublicExponent().toString(), "sig", null);
    }

    private WicloudClientConfig config(String keyAlias, KeyPair keyPair, CachingMode cachingMode) {
        // Every KeyConfig gets its own alias back, together with this pair's encoded public key;
        // all other fields of the KeyConfig go unused.
        KeyProvider keyProvider = (KeyConfig keyConfig) -> new SignKeyInfo(keyConfig.getKeyAlias(), keyPair.getPublic().getEncoded(), null);
        // The URL is read once, so every call to getBaseUrl() on the returned config gives the
        // same value.
        String baseUrl = server.v2Url();
        return new WicloudClientConfig() {
            @Override
            public String getBaseUrl() {
                return baseUrl;
            }

            @Override
            public KeyProvider getKeyProvider() {
                return keyProvider;
            }

            @Override
            public String getKeyAlias() {
                return keyAlias;
            }

            @Override
            public CachingMode getCachingMode() {
                return cachingMode;
            }
        };
    }

    /** Registers this device for the customer with a fresh token, as the registration dialog does. */
    public RegisterDeviceResponse register() {
        // The callbacks write to these holders because a lambda cannot assign a local variable.
        // register() sees an answer only if registerDeviceJava runs a callback before it returns;
        // if neither callback has run, register() returns null.
        AtomicReference<RegisterDeviceResponse> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        client.registerDeviceJava(server.state().issueRegistrationToken(CUSTOMER), publicKey, response -> {
            result.set(response);
            return Unit.INSTANCE;
        }, throwable -> {
            error.set(throwable);
            return Unit.INSTANCE;
        });
        // A failure reported through the error callback becomes an AssertionError with the cause
        // attached, so the calling test fails at this point.
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        return result.get();
    }

    @Override
    public void close() throws Exception {
        // Closing the fixture stops the server that the constructor started.
        server.close();
    }
}
