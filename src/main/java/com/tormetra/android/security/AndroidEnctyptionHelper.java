/*
 * Manages one RSA key pair in the Android key store under a fixed alias, and supplies its halves
 * to the EncryptHelperBase contract. createNewKeys generates the pair only while the alias is
 * absent, with a certificate valid for one year from creation. getKeypair reloads the store on
 * each call and rebuilds a KeyPair from the stored private key and its certificate's public key,
 * so getPrivatekey and getPublicKey return null until keys exist. getPublicKeyFromString turns a
 * Base64 X.509-encoded RSA public key back into a PublicKey.
 */
package com.tormetra.android.security;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.widget.Toast;

import com.tormetra.android.log.WiLog;
import com.tormetra.wisecurity.EncryptHelperBase;

import java.io.IOException;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Calendar;
import java.util.TimeZone;

import javax.security.auth.x500.X500Principal;

import org.apache.commons.codec.binary.Base64;

public class AndroidEnctyptionHelper extends EncryptHelperBase {

    private final static String LOGTAG = AndroidEnctyptionHelper.class.getName();

    private static final String keystore = "AndroidKeyStore";
    private static final String alias = "wipos";

    /**
     * Returns a freshly loaded key store, or null when it cannot be obtained or loaded, so callers
     * must check for null. load(null) must run before any alias or key lookup on the Android key
     * store.
     */
    private static KeyStore getKeystore() {
        KeyStore ks = null;
        try {
            ks = KeyStore.getInstance(keystore);
            ks.load(null);
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return ks;
    }

    /**
     * Any key store failure yields false, the same answer as when the pair has not been generated
     * yet.
     */
    public static boolean hasKeyset() {
        try {
            KeyStore ks = getKeystore();
            return ks != null && ks.containsAlias(alias);
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void createNewKeys(Context context) {
        try {
            KeyStore ks = KeyStore.getInstance(keystore);
            ks.load(null);
            // Generation is skipped when the alias exists, so repeated calls keep the first key
            // pair instead of replacing it.
            if (!ks.containsAlias(alias)) {
                Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                Calendar end = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                end.add(Calendar.YEAR, 1);

                KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                        .setAlias(alias)
                        .setSubject(new X500Principal("CN=ExampleCorp, O=Android Authority"))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build();

                KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", keystore);
                kpg.initialize(spec);

                // Generating through the key store provider stores the pair under the alias as a
                // side effect, so the returned pair is not kept.
                kpg.generateKeyPair();
            }
        } catch (Exception e) {
            // Failures are shown to the user and logged instead of thrown, so the caller cannot
            // tell from this method whether keys now exist; hasKeyset answers that.
            Toast.makeText(context, "Exception " + e.getMessage() + " occured", Toast.LENGTH_LONG).show();
            WiLog.e(LOGTAG, "", e);
        }
    }

    private static KeyPair getKeypair() {
        KeyPair kp = null;
        try {
            KeyStore keyStore = getKeystore();
            if (keyStore == null) {
                return kp;
            }

            // Android key store entries take no password, hence null.
            Key key = keyStore.getKey(alias, null);
            // instanceof is also false for null, so a missing alias leaves kp null.
            if (key instanceof PrivateKey) {
                // Get certificate of public key
                Certificate cert = keyStore.getCertificate(alias);

                // Get public key
                PublicKey publicKey = cert.getPublicKey();

                // Return a key pair
                kp = new KeyPair(publicKey, (PrivateKey) key);
            }
        } catch (KeyStoreException | UnrecoverableKeyException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return kp;
    }

    /**
     * This is an instance method, unlike the static getPublicKey, because it overrides the base
     * class. It returns null when no key pair can be read.
     */
    @Override
    public PrivateKey getPrivatekey() {
        KeyPair kp = getKeypair();
        if (kp != null) {
            PrivateKey pk = kp.getPrivate();
            return pk;
        }
        return null;
    }

    public static PublicKey getPublicKey() {
        KeyPair kp = getKeypair();
        if (kp != null) {
            PublicKey pk = kp.getPublic();
            return pk;
        }
        return null;
    }

    public static PublicKey getPublicKeyFromString(String s) {
        // The decoded bytes must be an X.509 encoding of an RSA public key, otherwise
        // generatePublic fails and null is returned. A null s throws NullPointerException at
        // getBytes.
        byte[] encoded = Base64.decodeBase64(s.getBytes());
        X509EncodedKeySpec x509keySpec = new X509EncodedKeySpec(encoded);
        try {
            KeyFactory f = KeyFactory.getInstance("RSA");
            return f.generatePublic(x509keySpec);
        } catch (NoSuchAlgorithmException |InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return null;
    }
}
