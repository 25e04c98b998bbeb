/*
 * Describes a QR code to print: its content, module size and error level, plus the inherited
 * alignment. Parceling writes the base fields and alignment, then data, modulesize and errorlevel,
 * and the Parcel constructor reads them back in that order; CREATOR builds instances from a Parcel
 * through that constructor.
 */
package com.tormetra.android.wiegen.print.dto;

import android.os.Parcel;

/**
 * container data object to describe a qr code print data item
 */
public class PrintQRCode extends AlignedPrintBase {

    private String data;
    /**
     * Plain ints passed through unchanged; nothing here checks their range.
     */
    private int modulesize;
    private int errorlevel;

    /**
     * Leaves alignment null, so setAlignment must be called before writeToParcel.
     */
    public PrintQRCode() {
        super();
    }

    public PrintQRCode(Alignment alignment, String data, int modulesize, int errorlevel) {
        super(alignment);
        this.data = data;
        this.modulesize = modulesize;
        this.errorlevel = errorlevel;
    }

    protected PrintQRCode(Parcel in) {
        super(in);
        // Reads must follow the write order exactly; swapping modulesize and errorlevel on one
        // side would silently swap their values.
        data = in.readString();
        modulesize = in.readInt();
        errorlevel = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null data string parcels fine, and equals treats it as matching only another null.
        dest.writeString(data);
        dest.writeInt(modulesize);
        dest.writeInt(errorlevel);
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getModulesize() {
        return modulesize;
    }

    public void setModulesize(int modulesize) {
        this.modulesize = modulesize;
    }

    public int getErrorlevel() {
        return errorlevel;
    }

    public void setErrorlevel(int errorlevel) {
        this.errorlevel = errorlevel;
    }

    @Override
    public boolean equals(Object o) {
        // Base fields and alignment are checked first; the QR fields are compared only when those
        // match.
        if(super.equals(o)) {
            if(o instanceof PrintQRCode) {
                PrintQRCode compare = (PrintQRCode)o;
                if(data == null ? compare.getData() == null : data.equals(compare.getData())) {
                    if((modulesize == compare.getModulesize())) {
                        if((errorlevel == compare.getErrorlevel())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static final Creator<PrintQRCode> CREATOR = new Creator<PrintQRCode>() {
        @Override
        public PrintQRCode createFromParcel(Parcel in) {
            return new PrintQRCode(in);
        }

        @Override
        public PrintQRCode[] newArray(int size) {
            return new PrintQRCode[size];
        }
    };
}
