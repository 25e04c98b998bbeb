// Stand-in for the ZQ110 SDK internals (com.zebra.zq110.property.CodePageManager): encodes text in the
// printer's code page (the ZQ110.CODE_PAGE_* numbers).
package com.zebra.zq110.property;

import java.nio.charset.Charset;

public final class CodePageManager {

    public static byte[] getBytes(String text, int codePage) {
        String charset;
        switch (codePage) {
            case 0x00: charset = "Cp437"; break;
            case 0x02: charset = "Cp850"; break;
            case 0x12: charset = "Cp852"; break;
            case 0x13: charset = "Cp858"; break;
            case 0x30: charset = "ISO-8859-15"; break;
            default: charset = "windows-1252"; break;
        }
        return text.getBytes(Charset.forName(charset));
    }

    private CodePageManager() {
    }
}
