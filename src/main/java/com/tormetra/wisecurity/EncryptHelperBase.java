package com.tormetra.wisecurity;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;

import javax.crypto.Cipher;

import org.apache.commons.codec.binary.Base64;

/**
 * Signs with RSA/ECB/PKCS1Padding: the decimal text of the hash encrypted with the private key,
 * Base64 encoded. HashHelper.verify is the inverse.
 */
public abstract class EncryptHelperBase implements EncryptHelper {

    public static final String CIPHER_SUITE = "RSA/ECB/PKCS1Padding";

    public abstract PrivateKey getPrivatekey();

    @Override
    public String sign(int hash) {
        PrivateKey privateKey = getPrivatekey();
        if (privateKey == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_SUITE);
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);
            byte[] encrypted = cipher.doFinal(String.valueOf(hash).getBytes());
            return new String(Base64.encodeBase64(encrypted));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }
}
