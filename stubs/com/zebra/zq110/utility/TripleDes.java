// Stand-in for the ZQ110 SDK internals (com.zebra.zq110.utility.TripleDes): the magnetic-stripe track
// decryption. The printers' keys are the vendor's and are not part of the stand-in, so getKey knows
// none and decrypt gives null without a key.
package com.zebra.zq110.utility;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class TripleDes {

    public static String getKey(int printerModel) {
        return null;
    }

    public static byte[] decrypt(byte[] data, String key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.US_ASCII), "DESede"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    private TripleDes() {
    }
}
