/*
 * Describes one barcode to print: its content, symbology, size, label placement and alignment.
 * Parceling writes the inherited fields first, then data, the type ordinal, height, width and the
 * text-position ordinal, and the Parcel constructor reads them back in that exact order, so both
 * sides must change together. CREATOR rebuilds instances from a Parcel through that constructor.
 */
package com.tormetra.android.wiegen.print.dto;

import android.os.Parcel;

/**
 * container data object to describe a barcode print data item
 */
public class PrintBarCode extends AlignedPrintBase {

    private String data;
    /**
     * type and textPosition start null with the no-argument constructor; writeToParcel calls
     * ordinal() on both, so both must be set before parceling.
     */
    private BarCodeType type;
    private int height;
    private int width;
    private BarCodeTextPosition textPosition;

    public PrintBarCode() {
        super();
    }

    public PrintBarCode(Alignment alignment, String data, BarCodeType type, int height, int width, BarCodeTextPosition textPosition) {
        super(alignment);
        this.data = data;
        this.type = type;
        this.height = height;
        this.width = width;
        this.textPosition = textPosition;
    }

    protected PrintBarCode(Parcel in) {
        super(in);
        data = in.readString();
        // Enum values travel as ordinals, so reordering the BarCodeType or BarCodeTextPosition
        // constants changes what a parcel decodes to; EAN13, for example, is sent as 2.
        type = BarCodeType.values()[in.readInt()];
        height = in.readInt();
        width = in.readInt();
        textPosition = BarCodeTextPosition.values()[in.readInt()];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeString accepts null, and the Parcel constructor then reads null back.
        dest.writeString(data);
        dest.writeInt(type.ordinal());
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeInt(textPosition.ordinal());
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public BarCodeType getType() {
        return type;
    }

    public void setType(BarCodeType type) {
        this.type = type;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public BarCodeTextPosition getTextPosition() {
        return textPosition;
    }

    public void setTextPosition(BarCodeTextPosition textPosition) {
        this.textPosition = textPosition;
    }

    @Override
    public boolean equals(Object o) {
        // Unequal base fields or alignment end the check before any barcode field is compared.
        if(super.equals(o)) {
            if(o instanceof PrintBarCode) {
                PrintBarCode compare = (PrintBarCode)o;
                // type and textPosition of this instance must be non-null or equals throws; a null
                // data matches only another null; height and width must match exactly.
                if(data == null ? compare.getData() == null : data.equals(compare.getData())) {
                    if(type.equals(compare.getType())) {
                        if((height == compare.getHeight())) {
                            if((width == compare.getWidth())) {
                                if (textPosition.equals(compare.getTextPosition())) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public static final Creator<PrintBarCode> CREATOR = new Creator<PrintBarCode>() {
        @Override
        public PrintBarCode createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which reads fields in the order
            // writeToParcel wrote them.
            return new PrintBarCode(in);
        }

        @Override
        public PrintBarCode[] newArray(int size) {
            return new PrintBarCode[size];
        }
    };
}
