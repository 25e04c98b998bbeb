/*
 * Holds one scanned barcode with its scan time as a bare long, beside the id that IdentityBase
 * provides.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

/**
 * A scanned stock barcode and when it was last scanned.
 */
public class SimpleBarcodeScan extends IdentityBase {

    private String barcode;
    private long scantime;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public long getScantime() {
        return scantime;
    }

    public void setScantime(long scantime) {
        this.scantime = scantime;
    }

    @Override
    public String toString() {
        // An unset barcode prints as null and an unset scantime as 0.
        return "SimpleBarcodeScan (id = " + getId() + ", barcode = " + barcode + ", scantime = " + scantime + ")";
    }
}
