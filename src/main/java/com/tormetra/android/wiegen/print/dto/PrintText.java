/*
 * Describes one text print item on top of AlignedPrintBase and makes it Parcelable. writeToParcel
 * writes the base fields first, and CREATOR rebuilds an item through the Parcel constructor.
 * equals compares the base fields, then the item's own fields.
 */
package com.tormetra.android.wiegen.print.dto;

import android.os.Parcel;

/**
 * container data object to describe a text print data item
 */
public class PrintText extends AlignedPrintBase {

    private String text;
    private float fontSize;
    private boolean bold;

    public PrintText() {
        super();
    }

    /**
     * bold is not taken here and stays false until setBold is called.
     */
    public PrintText(Alignment alignment, String text, float fontSize) {
        super(alignment);
        this.text = text;
        this.fontSize = fontSize;
    }

    /**
     * Order must match writeToParcel: base fields and alignment via super, then text, font size,
     * bold.
     */
    protected PrintText(Parcel in) {
        super(in);
        text = in.readString();
        fontSize = in.readFloat();
        // bold travels as one byte written as 1 or 0; any nonzero byte reads back as true.
        bold = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
        dest.writeFloat(fontSize);
        dest.writeByte((byte) (bold ? 1 : 0));
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    @Override
    public boolean equals(Object o) {
        // super.equals decides first, so items with different base fields never match; instanceof
        // also rejects null.
        if (super.equals(o) && o instanceof PrintText) {
            PrintText compare = (PrintText) o;
            // Text is compared null-safely: two null texts match, null and non-null do not. Font
            // sizes use ==, so 12.0f matches 12.0f, but NaN never matches itself.
            return (text == null ? compare.getText() == null : text.equals(compare.getText()))
                    && fontSize == compare.getFontSize()
                    && bold == compare.isBold();
        }
        return false;
    }

    public static final Creator<PrintText> CREATOR = new Creator<PrintText>() {
        @Override
        public PrintText createFromParcel(Parcel in) {
            return new PrintText(in);
        }

        @Override
        public PrintText[] newArray(int size) {
            // Parcel uses this to build arrays of this type; the entries start as null.
            return new PrintText[size];
        }
    };
}
