/*
 * Describes one line of text split into columns, each with its own alignment, text and width, plus
 * a shared font size and bold flag. Parceling writes the base fields, then fontSize, bold, the
 * alignments as an ordinal int array, the texts and the widths, and the Parcel constructor reads
 * them in that same order. It extends PrintBase directly, so it carries no single item alignment.
 */
package com.tormetra.android.wiegen.print.dto;

import android.os.Parcel;

import java.util.Arrays;

/**
 * container data object to describe a columns aware text print data item
 */
public class PrintColumnsText extends PrintBase {

    /**
     * Index i of each array describes column i; nothing here checks that the three arrays have the
     * same length.
     */
    private Alignment[] columnAlignments;
    private String[] columnTexts;
    private int[] columnWidths;
    private float fontSize;
    private boolean bold;

    public PrintColumnsText() {
    }

    /**
     * The arrays are stored as given, not copied, so later changes the caller makes to them show
     * up here; bold stays false.
     */
    public PrintColumnsText(Alignment[] columnAlignments, String[] columnTexts, int[] columnWidths, float fontSize) {
        this.columnAlignments = columnAlignments;
        this.columnTexts = columnTexts;
        this.columnWidths = columnWidths;
        this.fontSize = fontSize;
    }

    protected PrintColumnsText(Parcel in) {
        super(in);
        fontSize = in.readFloat();
        bold = in.readByte() != 0;
        int[] columnAlignmentOrdinals = in.createIntArray();
        // The ordinals go back through PrintBase.enums, so {0, 1} becomes {LEFT_ALIGN,
        // CENTER_ALIGN}.
        columnAlignments = enums(Alignment.class, columnAlignmentOrdinals);
        columnTexts = in.createStringArray();
        columnWidths = in.createIntArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(fontSize);
        dest.writeByte((byte) (bold ? 1 : 0));
        // Needs non-null columnAlignments, because ordinals reads its length.
        int[] ordinals = ordinals(columnAlignments);
        dest.writeIntArray(ordinals);
        dest.writeStringArray(columnTexts);
        dest.writeIntArray(columnWidths);
    }

    public Alignment[] getColumnAlignments() {
        return columnAlignments;
    }

    public void setColumnAlignments(Alignment[] columnAlignments) {
        this.columnAlignments = columnAlignments;
    }

    public String[] getColumnTexts() {
        return columnTexts;
    }

    public void setColumnTexts(String[] columnTexts) {
        this.columnTexts = columnTexts;
    }

    public int[] getColumnWidths() {
        return columnWidths;
    }

    public void setColumnWidths(int[] columnWidths) {
        this.columnWidths = columnWidths;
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
        if(super.equals(o)) {
            if(o instanceof PrintColumnsText) {
                PrintColumnsText compare = (PrintColumnsText)o;
                // Arrays.equals compares element by element, so separate arrays with the same
                // contents match.
                if(Arrays.equals(columnAlignments, compare.getColumnAlignments())) {
                    if(Arrays.equals(columnTexts, compare.getColumnTexts())) {
                        if (Arrays.equals(columnWidths, compare.getColumnWidths())) {
                            // Compared with ==, so a NaN font size never equals itself.
                            if (fontSize == compare.getFontSize()) {
                                if (bold == compare.isBold()) {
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

    public static final Creator<PrintColumnsText> CREATOR = new Creator<PrintColumnsText>() {
        @Override
        public PrintColumnsText createFromParcel(Parcel in) {
            return new PrintColumnsText(in);
        }

        @Override
        public PrintColumnsText[] newArray(int size) {
            return new PrintColumnsText[size];
        }
    };
}
