/*
 * Holds the fields every print item shares, namely line feeds before and after and whether to cut
 * the paper, and defines how they are parceled and compared. Subclass constructors and
 * writeToParcel call into this class first, so these three values lead every parcel. ordinals and
 * enums let subclasses send enum arrays as int arrays.
 */
package com.tormetra.android.wiegen.print.dto;

import android.os.Parcel;

import java.lang.reflect.Array;

/**
 * base class for the container data objects used to describe the different print data items
 */
public abstract class PrintBase implements Printable {

    /**
     * Set from the runtime subclass name by the no-argument constructor, but it is not parceled
     * and not compared, so an unparceled item has it null.
     */
    private String className;
    private int linefeedsBefore;
    private int linefeedsAfter;
    private boolean cutPaper;

    public PrintBase() {
        className = this.getClass().getSimpleName();
    }

    protected PrintBase(Parcel in) {
        linefeedsBefore = in.readInt();
        linefeedsAfter = in.readInt();
        // Any non-zero byte reads as true; writeToParcel writes 1 or 0.
        cutPaper = in.readByte() != 0;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getLinefeedsBefore() {
        return linefeedsBefore;
    }

    public void setLinefeedsBefore(int linefeedsBefore) {
        this.linefeedsBefore = linefeedsBefore;
    }

    public int getLinefeedsAfter() {
        return linefeedsAfter;
    }

    public void setLinefeedsAfter(int linefeedsAfter) {
        this.linefeedsAfter = linefeedsAfter;
    }

    public boolean isCutPaper() {
        return cutPaper;
    }

    public void setCutPaper(boolean cutPaper) {
        this.cutPaper = cutPaper;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(linefeedsBefore);
        dest.writeInt(linefeedsAfter);
        dest.writeByte((byte) (cutPaper ? 1 : 0));
    }

    /**
     * Maps each constant to its ordinal, so {LEFT_ALIGN, RIGHT_ALIGN} gives {0, 2}; a null element
     * throws.
     */
    public<E extends Enum<E>> int[] ordinals(Enum<E>[] enums) {
        int[] ordinals = new int[enums.length];
        for(int index = 0; index < enums.length; index++) {
            ordinals[index] = enums[index].ordinal();
        }
        return ordinals;
    }

    public <E extends Enum<E>> E[] enums(Class<E> enumClass, int[] ordinals) {
        // Array.newInstance builds an array of the real enum type, since a generic E[] cannot be
        // created directly; enums(Alignment.class, {0, 2}) rebuilds {LEFT_ALIGN, RIGHT_ALIGN}.
        E[] enums = (E[]) Array.newInstance(enumClass,ordinals.length);
        for(int index = 0; index < ordinals.length; index++) {
            enums[index] = enumClass.getEnumConstants()[ordinals[index]];
        }
        return enums;
    }

    @Override
    public boolean equals(Object o) {
        // Only linefeedsBefore, linefeedsAfter and cutPaper count here, so any PrintBase subclass
        // may match; subclasses narrow the type themselves.
        if(o instanceof PrintBase) {
            PrintBase compare = (PrintBase)o;
            if((linefeedsBefore == compare.getLinefeedsBefore())) {
                if ((linefeedsAfter == compare.getLinefeedsAfter())) {
                    if(cutPaper == compare.isCutPaper()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
