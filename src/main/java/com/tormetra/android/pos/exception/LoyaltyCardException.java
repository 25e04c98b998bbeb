package com.tormetra.android.pos.exception;

/**
 * Failure of a loyalty card or coupon request; the cause holds the underlying error.
 */
public class LoyaltyCardException extends Exception {

    public LoyaltyCardException(String message) {
        super(message);
    }

    public LoyaltyCardException(String message, Throwable cause) {
        super(message, cause);
    }
}
