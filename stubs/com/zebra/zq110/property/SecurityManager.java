// Stand-in for the ZQ110 SDK internals (com.zebra.zq110.property.SecurityManager): the vendor's code put
// in front of text and barcode data is not known; the stand-in printer needs none, so it is empty.
package com.zebra.zq110.property;

public final class SecurityManager {

    public static byte[] getSecurityCode() {
        return new byte[0];
    }

    private SecurityManager() {
    }
}
