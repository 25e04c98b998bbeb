// Stand-in for the ZQ110 SDK internals (com.zebra.zq110.print.BitmapManager): scales a bitmap to the
// print width and turns it into 1-bit raster rows (bytesOfWidth bytes per row, getBitmapHeight rows).
package com.zebra.zq110.print;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class BitmapManager {

    public static int bytesOfWidth(int printWidth) {
        return (printWidth + 7) / 8;
    }

    public static int getBitmapHeight(Bitmap bitmap, int printWidth) {
        return Math.max(1, bitmap.getHeight() * printWidth / bitmap.getWidth());
    }

    /** A pixel prints when its brightness is below threshold percent of white. */
    public static byte[] bitmap2printerData(Bitmap bitmap, int printWidth, int threshold, int unused) {
        int height = getBitmapHeight(bitmap, printWidth), bw = bytesOfWidth(printWidth);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, printWidth, height, true);
        byte[] data = new byte[bw * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < printWidth; x++) {
                int p = scaled.getPixel(x, y);
                int lum = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
                if (Color.alpha(p) > 127 && lum * 100 < threshold * 255) {
                    data[y * bw + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }

    private BitmapManager() {
    }
}
