package com.tormetra.android.wiegen.print.dto;

import android.os.Parcelable;

/**
 * Every implementation must provide a static CREATOR so it can be unparceled.
 */
public interface Printable extends Parcelable {
    /** marker interface for printing related container data objects */
}
