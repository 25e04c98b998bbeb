/*
 * Scales Android bitmaps so the longer side reaches a target size, and converts bitmaps to and
 * from PNG-encoded byte arrays. The byte conversion pairs `Bitmap.compress` with
 * `BitmapFactory.decodeByteArray`.
 */
package com.tormetra.android.wiegen.print;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public final class BitmapUtils {

    /*
     * Scales the bitmap so that its longer side equals size, keeping the aspect ratio.
     */
    public static Bitmap getResizedBitmap(Bitmap bitmap, int size){
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        float bmpRatio = (float)width / (float) height;
        int x = size, y = size;
        // A ratio above 1 means landscape and the width is pinned. For example, 500x250 with size
        // 250 gives ratio 2.0, so x=250 and y=125. Square and portrait images take the else branch
        // and pin the height.
        if(bmpRatio > 1){
            x = size;
            y = (int)(x / bmpRatio);
        } else {
            y = size;
            x = (int)(y * bmpRatio);
        }
        return Bitmap.createScaledBitmap(bitmap, x, y, true);
    }

    public static byte[] toBytes(Bitmap bitmap){
        ByteArrayOutputStream blob = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, blob);
        byte[] imageBytes = blob.toByteArray();
        return imageBytes;
    }

    public static Bitmap fromBytes(byte[] logo){
        return BitmapFactory.decodeByteArray(logo, 0, logo.length);
    }
}
