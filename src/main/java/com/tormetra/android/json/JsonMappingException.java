package com.tormetra.android.json;

/**
 * An object could not be written as JSON or read from it.
 */
public class JsonMappingException extends Exception {

    public JsonMappingException(String message, Throwable cause) {
        super(message, cause);
    }
}
