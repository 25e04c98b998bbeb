/*
 * Checked exception for mapping failures; its constructors forward an optional message and cause
 * unchanged to Exception.
 */
package com.tormetra.android.sqlite.meta;

public class MappingException extends Exception {

    private static final long serialVersionUID = 1L;

    public MappingException() {
    }

    public MappingException(String detailMessage) {
        super(detailMessage);
    }

    public MappingException(Throwable throwable) {
        super(throwable);
    }

    public MappingException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
