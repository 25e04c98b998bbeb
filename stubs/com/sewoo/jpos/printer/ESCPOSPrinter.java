// Stand-in for the Sewoo Android SDK (com.sewoo.jpos.printer.ESCPOSPrinter): turns each call into the
// ESC/POS bytes it stands for and sends them through the connected BluetoothPort.
package com.sewoo.jpos.printer;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.sewoo.port.android.BluetoothPort;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class ESCPOSPrinter {

    private static final byte ESC = 0x1B, GS = 0x1D, LF = 0x0A;
    /** ESC t code pages the stand-in knows (16 = WPC1252). */
    private String charset = "Cp437";

    private void send(byte... data) {
        BluetoothPort.getInstance().write(data);
    }

    public void setCodepage(int codepage) {
        charset = codepage == 16 ? "windows-1252" : codepage == 19 ? "Cp858" : "Cp437";
        send(new byte[]{ESC, 't', (byte) codepage});
    }

    /** alignment 0 left, 1 centre, 2 right; attribute = ESC ! mode bits (1 font B, 8 bold); size = GS ! n. */
    public void printText(String text, int alignment, int attribute, int size) throws UnsupportedEncodingException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{ESC, 'a', (byte) alignment, ESC, '!', (byte) attribute, GS, '!', (byte) size}, 0, 9);
        byte[] bytes = text.getBytes(charset);
        out.write(bytes, 0, bytes.length);
        send(out.toByteArray());
    }

    public void setAbsoluteHorizontal(int dots) throws UnsupportedEncodingException {
        send(new byte[]{ESC, '$', (byte) (dots % 256), (byte) (dots / 256)});
    }

    public void lineFeed(int lines) {
        byte[] feed = new byte[lines];
        java.util.Arrays.fill(feed, LF);
        send(feed);
    }

    public void cutPaper() {
        send(new byte[]{GS, 'V', 66, 0});
    }

    /** GS v 0: the bitmap as 1-bit raster, dark pixels printed. */
    public void printBitmap(Bitmap bitmap, int alignment) {
        int w = bitmap.getWidth(), h = bitmap.getHeight(), bw = (w + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{ESC, 'a', (byte) alignment, GS, 'v', '0', 0,
                (byte) (bw % 256), (byte) (bw / 256), (byte) (h % 256), (byte) (h / 256)}, 0, 11);
        for (int y = 0; y < h; y++) {
            for (int xb = 0; xb < bw; xb++) {
                int b = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = xb * 8 + bit;
                    int p = x < w ? bitmap.getPixel(x, y) : Color.WHITE;
                    if (Color.alpha(p) > 127 && Color.red(p) + Color.green(p) + Color.blue(p) < 384) {
                        b |= 0x80 >> bit;
                    }
                }
                out.write(b);
            }
        }
        send(out.toByteArray());
    }

    /** GS ( k: QR model 2, module size, error correction level (0 = L), data, print. */
    public void printQRCode(String data, int dataLength, int moduleSize, int ecLevel, int alignment) throws UnsupportedEncodingException {
        byte[] bytes = data.getBytes(charset);
        int len = dataLength + 3;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{ESC, 'a', (byte) alignment,
                GS, '(', 'k', 4, 0, '1', 'A', '2', 0,
                GS, '(', 'k', 3, 0, '1', 'C', (byte) moduleSize,
                GS, '(', 'k', 3, 0, '1', 'E', (byte) (48 + ecLevel),
                GS, '(', 'k', (byte) (len % 256), (byte) (len / 256), '1', 'P', '0'}, 0, 36);
        out.write(bytes, 0, dataLength);
        out.write(new byte[]{GS, '(', 'k', 3, 0, '1', 'Q', '0'}, 0, 8);
        send(out.toByteArray());
    }

    /** symbology 111 = CODE128 (GS k 73); the data carries its code set prefix such as "{B". */
    public void printBarCode(String data, int symbology, int height, int width, int alignment, int textPosition) throws UnsupportedEncodingException {
        if (symbology != 111) {
            throw new IllegalArgumentException("unsupported symbology " + symbology);
        }
        byte[] bytes = data.getBytes(charset);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{ESC, 'a', (byte) alignment, GS, 'h', (byte) height, GS, 'w', (byte) width,
                GS, 'H', (byte) textPosition, GS, 'k', 73, (byte) bytes.length}, 0, 16);
        out.write(bytes, 0, bytes.length);
        send(out.toByteArray());
    }
}
