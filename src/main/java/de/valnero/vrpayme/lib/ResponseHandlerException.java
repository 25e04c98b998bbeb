package de.valnero.vrpayme.lib;

/**
 * The ResponseHandlerException class provides exception and reason types for exceptions caused by the ResponseHandler.
 */
public class ResponseHandlerException extends Exception {

    /**
     * Keep this value unchanged while the class stays compatible, so serialized instances still
     * deserialize.
     */
    public static final long serialVersionUID = 6350946374206512686L;

    /**
     * Enumeration type for exception types from the ResponseHandler.
     */
    public enum ReasonType {
        MALFORMED_INTENT,
        MALFORMED_URI,
        UNKNOWN_OPERATION,
        ILLEGAL_RESPONSE;

        /**
         * Method to get all reason types.
         *
         * @return a array of the reason types for exceptions forming from the ResponseHandler.
         */
        public static ReasonType[] all() {
            // Builds a new array on each call, in declaration order, so callers may change it
            // without affecting others.
            return new ReasonType[]{
                    MALFORMED_INTENT,
                    MALFORMED_URI,
                    UNKNOWN_OPERATION,
                    ILLEGAL_RESPONSE
            };
        }
    }

    /**
     * Public and final; getReason returns this same value.
     */
    public final ReasonType reason;

    /**
     * @param reason  a reason for the exception form the ResponseHandler.
     * @param message a information about the thrown exception.
     */
    public ResponseHandlerException(ReasonType reason, String message) {
        super(message);
        this.reason = reason;
    }

    /**
     * Method to get the reason for the exception from the ResponseHandler.
     *
     * @return the reason for the exception.
     */
    public ReasonType getReason() {
        return reason;
    }

}
