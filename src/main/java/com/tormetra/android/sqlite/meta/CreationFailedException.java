/*
 * Checked exception signalling that a creation step failed; its constructors pass an optional
 * message and cause unchanged to Exception.
 */
package com.tormetra.android.sqlite.meta;

public class CreationFailedException extends Exception {

    private static final long serialVersionUID = 1L;

    public CreationFailedException() {
    }

    public CreationFailedException(String detailMessage) {
        super(detailMessage);
    }

    public CreationFailedException(Throwable throwable) {
        super(throwable);
    }

    public CreationFailedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
