/*
 * Covers two utilities. PasswordManager stores a salted hash of a person's new password, after
 * PasswordValidator has checked the two entries. WicloudSignUtils signs the body of an OkHttp
 * request with an RSA private key and derives a device id from the public key. Password results
 * arrive through callbacks that are recorded in order, and the signature is checked with the JDK's
 * SHA256withRSA verifier over the body's UTF-8 bytes.
 */
package com.tormetra.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nimbusds.jose.util.Base64URL;
import com.tormetra.android.session.Utils;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.TestSyncApp;
import com.tormetra.base.WibaseDatabaseController;
import com.tormetra.base.db.WibaseDB;
import com.tormetra.base.pojo.PersonMobile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A user's new password, and the signature of requests to the cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestSyncApp.class)
public class PasswordAndSignatureTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Records each callback in order: ok for a success, the message for an error.
     */
    private static class Result implements PasswordManager.PasswordSaveCallback {
        final List<String> outcomes = new ArrayList<>();

        @Override
        public void onSuccess() {
            outcomes.add("ok");
        }

        @Override
        public void onError(String message) {
            outcomes.add(message);
        }
    }

    @Test
    public void savesASaltedHashOfTheNewPassword() {
        WibaseDatabaseController dbc = WibaseDB.getDatabaseController(context);
        WiSQLiteOpenHelper helper = dbc.getSqlHelper();
        PersonMobile person = new PersonMobile();
        person.setId(7);
        person.setLoginname("anna");
        helper.insert(person);

        // Matching entries are valid; differing ones set a German mismatch message for the confirm
        // field.
        assertTrue(PasswordValidator.validateNewPassword("geheim", "geheim").isValid);
        PasswordValidator.ValidationResult mismatch = PasswordValidator.validateNewPassword("geheim", "anders");
        assertFalse(mismatch.isValid);
        assertEquals("Passwörter stimmen nicht überein", mismatch.confirmPasswordError);

        Result result = new Result();
        PasswordManager manager = PasswordManagerFactory.create(dbc);
        // The outcomes are read right after these calls, so the callbacks are expected to have run
        // by the time each save returns.
        manager.saveNewPassword(7L, "geheim", result);
        // No person 8 exists, so this save reports that the user was not found; the empty password
        // on the next line is reported as invalid input.
        manager.saveNewPassword(8L, "geheim", result);
        manager.saveNewPassword(7L, "", result);
        assertEquals(List.of("ok", "Benutzer nicht gefunden", "Ungültige Eingabedaten"), result.outcomes);

        PersonMobile saved = helper.select(PersonMobile.class, 7L);
        assertEquals(24, saved.getPasswordsalt().length());
        // Hashing the password again with the stored salt gives the stored hash, and a different
        // salt gives a different one.
        assertEquals(Utils.createdSaltedPassword("geheim", saved.getPasswordsalt()), saved.getPasswordhash());
        assertNotEquals(Utils.createdSaltedPassword("geheim", "other"), saved.getPasswordhash());
        // queued for the upload to the server
        assertFalse(saved.isSynced());
        assertEquals("U", saved.getLastAction());
    }

    @Test
    public void signsTheRequestBody() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A new 2048-bit RSA key pair is made on each run, so the test stores no key.
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        String body = "{\"query\":\"{ device { id } }\"}";
        Request request = new Request.Builder().url("http://127.0.0.1/graphql")
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();

        WicloudSignUtils signUtils = new WicloudSignUtils();
        // The signature comes back as base64url text and verifies with the public key against the
        // exact UTF-8 bytes of the body.
        String signature = signUtils.createRequestBodySignature(keys.getPrivate(), request);
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(keys.getPublic());
        verifier.update(body.getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(new Base64URL(signature).decode()));

        RSAPublicKey publicKey = (RSAPublicKey) keys.getPublic();
        // The device id is 12 characters long and stays the same for the same public key.
        String deviceId = signUtils.getWicloudDeviceId(publicKey);
        assertEquals(12, deviceId.length());
        assertEquals(deviceId, signUtils.getWicloudDeviceId(publicKey));
        // a request without a body is not signed
        assertEquals("", signUtils.createRequestBodySignature(keys.getPrivate(), new Request.Builder().url("http://127.0.0.1/").build()));
    }
}
