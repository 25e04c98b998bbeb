package com.tormetra.android.wiegen.print.dto;

/**
 * Ordinals are parceled, so reordering constants changes decoded positions.
 */
public enum  BarCodeTextPosition {
    /** of a barcode label when used by a printer service **/
    NO_TEXT,ABOVE,UNDER,ABOVE_AND_UNDER
}
