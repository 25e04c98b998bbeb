/*
 * Gives each printable object a printer name and null-aware equality helpers, which subclasses
 * call from their equals methods. Java picks the overload from the declared type of the argument.
 * List fields are therefore compared element by element, Bitmap fields by their encoded image
 * bytes, and everything else through its own equals.
 */
package com.tormetra.android.print.pojo;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

public abstract class PrintableBase implements Printable {

    protected boolean equals(Object o1, Object o2) {
        if(o1 == null && o2 == null) return true;
        if((o1 == null && o2 != null) || (o1 != null && o2 == null)) return false;
        return o1.equals(o2);
    }

    protected boolean equals(List<?> list1, List<?> list2) {
        if(list1 == null && list2 == null) return true;
        if((list1 == null && list2 != null) || (list1 != null && list2 == null)) return false;
        if(list1.size() != list2.size()) return false;
        for(int i = 0; i < list1.size(); i++) {
            if(!list1.get(i).equals(list2.get(i))) return false;
        }
        return true;
    }

    protected boolean equals(Bitmap bmp1, Bitmap bmp2) {
        if(bmp1 == null && bmp2 == null) return true;
        if((bmp1 == null && bmp2 != null) || (bmp1 != null && bmp2 == null)) return false;

        // Two separate bitmaps compare equal when their PNG encodings match byte for byte.
        byte[] bytes1 = toBytes(bmp1);
        byte[] bytes2 = toBytes(bmp2);

        return Arrays.equals(bytes1, bytes2);
    }

    protected byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        return os.toByteArray();
    }

    protected String printer;

    public void setPrinter(String printer) {
        this.printer = printer;
    }

    public String getPrinter() {
        return printer;
    }

}
