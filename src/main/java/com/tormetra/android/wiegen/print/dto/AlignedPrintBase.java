/*
 * Adds one alignment to the shared print-item fields and carries it through parceling and
 * equality; subclasses chain through super, so the alignment ordinal always follows the base
 * fields.
 */
package com.tormetra.android.wiegen.print.dto;

import android.os.Parcel;

/**
 * container data object to describe a print data item that supports text alignments
 */
public abstract class AlignedPrintBase extends PrintBase {

    private Alignment alignment;

    public AlignedPrintBase() {
    }

    public AlignedPrintBase(Alignment alignment) {
        this.alignment = alignment;
    }

    protected AlignedPrintBase(Parcel in) {
        super(in);
        // Reads the ordinal written after the base fields; an ordinal outside Alignment's range
        // throws.
        alignment = Alignment.values()[in.readInt()];
    }

    public Alignment getAlignment() {
        return alignment;
    }

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Throws on a null alignment; CENTER_ALIGN, for example, is written as 1.
        dest.writeInt(alignment.ordinal());
    }

    @Override
    public boolean equals(Object o) {
        if(super.equals(o)) {
            if(o instanceof AlignedPrintBase) {
                AlignedPrintBase compare = (AlignedPrintBase)o;
                return alignment.equals(compare.getAlignment());
            }
        }
        return false;
    }
}
