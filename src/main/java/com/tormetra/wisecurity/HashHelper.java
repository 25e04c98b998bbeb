package com.tormetra.wisecurity;

import java.security.PublicKey;

import javax.crypto.Cipher;

import org.apache.commons.codec.binary.Base64;

/**
 * Checks signatures made by EncryptHelperBase.sign.
 */
public class HashHelper extends HashHelperBase {

    /**
     * True if the signature decrypts with the public key to the decimal text of the hash.
     */
    public static boolean verify(PublicKey publicKey, String encrypted, int hash) throws Exception {
        Cipher cipher = Cipher.getInstance(EncryptHelperBase.CIPHER_SUITE);
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        byte[] decrypted = cipher.doFinal(Base64.decodeBase64(encrypted.getBytes()));
        return String.valueOf(hash).equals(new String(decrypted));
    }
}
