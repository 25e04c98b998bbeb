package com.tormetra.android.wiegen.print.dto;

/**
 * Ordinals are parceled, so reordering constants changes decoded types.
 */
public enum BarCodeType {
    /** barcode types when used by a printer service **/
    UPC_A,UPC_E,EAN13,EAN8,CODE39,ITF,CODABAR,CODE93,CODE128
}
