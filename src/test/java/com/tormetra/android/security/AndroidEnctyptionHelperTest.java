/*
 * Checks the device key pair that AndroidEnctyptionHelper keeps in a key store, with
 * AndroidKeyStoreStandIn installed as the security provider. The first test installs the provider
 * and makes the keys twice, expecting the same public key both times. It then checks a signature
 * by decrypting it with that public key, and turns the key into Base64 text and back. The second
 * test runs with no provider installed and expects a toast and still no key set.
 */
package com.tormetra.android.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.apache.commons.codec.binary.Base64;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Security;

import javax.crypto.Cipher;

import stub.android.keystore.AndroidKeyStoreStandIn;

/** The device key pair in the key store: made once, signs, its public key travels as Base64 text. */
@RunWith(RobolectricTestRunner.class)
public class AndroidEnctyptionHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void removeKeyStore() {
        AndroidKeyStoreStandIn.deleteKeyPair("wipos");
        Security.removeProvider(AndroidKeyStoreStandIn.NAME);
    }

    @Test
    public void makesTheKeyPairOnceAndSignsWithIt() throws Exception {
        // Without this install there is no key store to keep the keys in, which is the case the
        // second test checks.
        AndroidKeyStoreStandIn.install();
        assertFalse(AndroidEnctyptionHelper.hasKeyset());

        AndroidEnctyptionHelper.createNewKeys(context);
        assertTrue(AndroidEnctyptionHelper.hasKeyset());
        PublicKey publicKey = AndroidEnctyptionHelper.getPublicKey();
        AndroidEnctyptionHelper.createNewKeys(context);
        assertEquals("a second call keeps the key", publicKey, AndroidEnctyptionHelper.getPublicKey());

        String signature = new AndroidEnctyptionHelper().sign(4711);
        // Decrypting the signature with the public key under RSA PKCS#1 padding must give back the
        // decimal text "4711", so the test expects sign to encrypt the number's string form with
        // the private key.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        assertEquals("4711", new String(cipher.doFinal(Base64.decodeBase64(signature)), StandardCharsets.UTF_8));

        // The key's encoded bytes as Base64 ASCII text, the form the key travels in, must parse
        // back to an equal PublicKey.
        String text = new String(Base64.encodeBase64(publicKey.getEncoded()), StandardCharsets.US_ASCII);
        assertEquals(publicKey, AndroidEnctyptionHelper.getPublicKeyFromString(text));
    }

    @Test
    public void withoutAKeyStoreThereIsNoKey() {
        assertFalse(AndroidEnctyptionHelper.hasKeyset());
        // With no provider, createNewKeys is expected to show its failure as a toast rather than
        // throw, and to leave no key set.
        AndroidEnctyptionHelper.createNewKeys(context);
        assertNotNull("the failure is shown", ShadowToast.getTextOfLatestToast());
        assertFalse(AndroidEnctyptionHelper.hasKeyset());
    }
}
