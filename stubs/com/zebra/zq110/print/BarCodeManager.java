// Stand-in for the ZQ110 SDK internals (com.zebra.zq110.print.BarCodeManager): the ESC/POS barcode
// commands; null means an argument out of range.
package com.zebra.zq110.print;

import java.io.ByteArrayOutputStream;

public final class BarCodeManager {

    private static final byte ESC = 0x1B, GS = 0x1D;

    /** symbol 65..73 (GS k m, 73 = CODE128), alignment 0..2, module width 1..6, height 1..255, HRI 0..3. */
    public static byte[] get1DBarCode(byte[] data, int symbol, int alignment, int width, int height, int hri) {
        if (symbol < 65 || symbol > 73 || alignment < 0 || alignment > 2 || width < 1 || width > 6
                || height < 1 || height > 255 || hri < 0 || hri > 3) {
            return null;
        }
        if (symbol == 73 && (data.length == 0 || data[0] != '{')) {
            byte[] prefixed = new byte[data.length + 2];
            prefixed[0] = '{';
            prefixed[1] = 'B';
            System.arraycopy(data, 0, prefixed, 2, data.length);
            data = prefixed;
        }
        if (data.length > 255) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{ESC, 'a', (byte) alignment, GS, 'w', (byte) width, GS, 'h', (byte) height,
                GS, 'H', (byte) hri, GS, 'k', (byte) symbol, (byte) data.length}, 0, 16);
        out.write(data, 0, data.length);
        return out.toByteArray();
    }

    /** model 49/50, module size 1..16, error correction 48..51 (L, M, Q, H). */
    public static byte[] getQrCode(byte[] data, int model, int moduleSize, int errorCorrection, int unused) {
        if (model < 49 || model > 50 || moduleSize < 1 || moduleSize > 16 || errorCorrection < 48 || errorCorrection > 51) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{GS, '(', 'k', 4, 0, '1', 'A', (byte) model, 0}, 0, 9);
        out.write(new byte[]{GS, '(', 'k', 3, 0, '1', 'C', (byte) moduleSize}, 0, 8);
        out.write(new byte[]{GS, '(', 'k', 3, 0, '1', 'E', (byte) errorCorrection}, 0, 8);
        store(out, '1', data);
        out.write(new byte[]{GS, '(', 'k', 3, 0, '1', 'Q', '0'}, 0, 8);
        return out.toByteArray();
    }

    public static byte[] getPdf417(byte[] data, int dotWidth, int dotHeight) {
        return twoDimensional('0', data, new byte[]{'C', (byte) dotWidth}, new byte[]{'D', (byte) dotHeight});
    }

    public static byte[] getDataMatrix(byte[] data, int size) {
        return twoDimensional('6', data, new byte[]{'C', (byte) size});
    }

    public static byte[] getGs1Databar(byte[] data, int symbol, int width, int height) {
        return twoDimensional('3', data, new byte[]{'B', (byte) symbol}, new byte[]{'C', (byte) width}, new byte[]{'G', (byte) height});
    }

    public static byte[] getAztec(byte[] data, int mode, int ecc) {
        return twoDimensional('5', data, new byte[]{'B', (byte) mode}, new byte[]{'E', (byte) ecc});
    }

    /** GS ( k with symbol kind cn: one 3-byte setting per fn, store, print. */
    private static byte[] twoDimensional(char cn, byte[] data, byte[]... settings) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] s : settings) {
            out.write(new byte[]{GS, '(', 'k', 3, 0, (byte) cn, s[0], s[1]}, 0, 8);
        }
        store(out, cn, data);
        out.write(new byte[]{GS, '(', 'k', 3, 0, (byte) cn, 'Q', '0'}, 0, 8);
        return out.toByteArray();
    }

    private static void store(ByteArrayOutputStream out, char cn, byte[] data) {
        int len = data.length + 3;
        out.write(new byte[]{GS, '(', 'k', (byte) (len % 256), (byte) (len / 256), (byte) cn, 'P', '0'}, 0, 8);
        out.write(data, 0, data.length);
    }

    private BarCodeManager() {
    }
}
