/*
 * Empty checked exception whose class is its only information.
 */
package com.tormetra.android.print.exception;

public class PrinterNotSetException extends Exception {

    public PrinterNotSetException() {

    }

}
