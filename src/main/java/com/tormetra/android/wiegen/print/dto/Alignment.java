package com.tormetra.android.wiegen.print.dto;

/**
 * Ordinals are parceled, so reordering constants changes decoded alignments.
 */
public enum Alignment {
    /** of a printed text when used by a printer service **/
    LEFT_ALIGN,CENTER_ALIGN,RIGHT_ALIGN
}
