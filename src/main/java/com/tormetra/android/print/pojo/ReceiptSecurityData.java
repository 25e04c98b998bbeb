/*
 * Holds a receipt's security block: a QR code text, three rksv text fields and an int type that
 * isTSE and isSCU test against the two constants.
 */
package com.tormetra.android.print.pojo;

public class ReceiptSecurityData extends PrintableBase {

    /**
     * A fresh object has type 0, which matches neither constant, so isTSE and isSCU both return
     * false until setType is called.
     */
    public final static int TYPE_TSE = 1;
    public final static int TYPE_SCU = 2;

    private String qrCode;

    /**
     * These three strings are stored as given and play no part in equals.
     */
    private String rksvNumber;
    private String rksvCashregisterId;
    private String rksvDatetime;

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSCU() {
        return type == TYPE_SCU;
    }

    public boolean isTSE() {
        return type == TYPE_TSE;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getRksvNumber() {
        return rksvNumber;
    }

    public void setRksvNumber(String rksvNumber) {
        this.rksvNumber = rksvNumber;
    }

    public String getRksvCashregisterId() {
        return rksvCashregisterId;
    }

    public void setRksvCashregisterId(String rksvCashregisterId) {
        this.rksvCashregisterId = rksvCashregisterId;
    }

    public String getRksvDatetime() {
        return rksvDatetime;
    }

    public void setRksvDatetime(String rksvDatetime) {
        this.rksvDatetime = rksvDatetime;
    }

    // Only the QR code is compared
    @Override
    public boolean equals(Object o) {
        if(o instanceof ReceiptSecurityData) {
            ReceiptSecurityData calculated = (ReceiptSecurityData)o;
            return equals(qrCode, calculated.getQrCode());
        }
        return false;
    }

}
