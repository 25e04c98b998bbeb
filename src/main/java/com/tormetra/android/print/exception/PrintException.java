/*
 * General checked exception of this package that can carry a message, a wrapped cause, or both.
 */
package com.tormetra.android.print.exception;

public class PrintException extends Exception {

    public PrintException(String message) {
        super(message);
    }

    public PrintException(String message, Throwable exception) {
        super(message, exception);
    }

    public PrintException(Throwable exception) {
        super(exception);
    }
}
