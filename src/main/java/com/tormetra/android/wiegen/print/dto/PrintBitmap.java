/*
 * Describes a bitmap to print with an alignment. The Bitmap is parceled as a Parcelable after the
 * inherited fields, and equality compares the bitmaps by the bytes BitmapUtils produces rather
 * than by reference.
 */
package com.tormetra.android.wiegen.print.dto;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.tormetra.android.wiegen.print.BitmapUtils;

import java.util.Arrays;

/**
 * container data object to describe a bitmap print data item
 */
public class PrintBitmap extends AlignedPrintBase {

    private Bitmap bitmap;

    /**
     * Leaves alignment and bitmap null; the alignment must be set before writeToParcel.
     */
    public PrintBitmap() {
    }

    public PrintBitmap(Alignment alignment, Bitmap bitmap) {
        super(alignment);
        this.bitmap = bitmap;
    }

    protected PrintBitmap(Parcel in) {
        super(in);
        // Passes Bitmap's own class loader so the parcel can rebuild the Bitmap; this read must
        // follow the base fields, matching writeToParcel.
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(bitmap, flags);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if(super.equals(o)) {
            if(o instanceof PrintBitmap) {
                PrintBitmap compare = (PrintBitmap)o;
                // Two distinct Bitmap objects count as equal when their converted byte arrays hold
                // the same values.
                byte[] currentBitmapBytes = BitmapUtils.toBytes(this.bitmap);
                byte[] compareBitmapBytes = BitmapUtils.toBytes(compare.getBitmap());
                return Arrays.equals(currentBitmapBytes, compareBitmapBytes);
            }
        }
        return false;
    }

    public static final Creator<PrintBitmap> CREATOR = new Creator<PrintBitmap>() {
        @Override
        public PrintBitmap createFromParcel(Parcel in) {
            return new PrintBitmap(in);
        }

        @Override
        public PrintBitmap[] newArray(int size) {
            return new PrintBitmap[size];
        }
    };
}
