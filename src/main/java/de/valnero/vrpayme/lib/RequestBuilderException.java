/*
 * Checked exception that carries a ReasonType alongside its message, so callers can branch on the
 * reason instead of parsing text.
 */
package de.valnero.vrpayme.lib;

/** @noinspection all*/
public class RequestBuilderException extends Exception {

    public enum ReasonType {
        INVALID_API_KEY,
        MISSING_AMOUNT,
        INVALID_AMOUNT,
        INVALID_TAX,
        MISSING_IDENTIFIER,
        INVALID_CALLBACK_SCHEME;

        /**
         * Builds a new array on each call, listing the constants in declaration order, so callers
         * may change it without affecting others.
         */
        public static ReasonType[] allReasons() {
            return new ReasonType[] {
                    INVALID_API_KEY,
                    MISSING_AMOUNT,
                    INVALID_AMOUNT,
                    INVALID_TAX,
                    MISSING_IDENTIFIER,
                    INVALID_CALLBACK_SCHEME
            };
        }
    }

    public static final long serialVersionUID = 5792077309531869054L;
    public final ReasonType reason;

    public RequestBuilderException(ReasonType reason, String message) {
        super(message);
        this.reason = reason;
    }

    public ReasonType getReason() { return reason; }
}
