package de.valnero.vrpayme.lib;

import common.CodedEnum;

/**
 * <p>Enumeration of all values that can be returned by the app status action through
 * {@link AppStatusResultStatus}.<br /></p>
 *
 */
public enum AppStatusResultStatus implements CodedEnum {
    /**
     * <p> The app is ready. </p>
     */
    APP_READY(0),

    /**
     * <p> An invalid request has been sent. </p>
     */
    INVALID_INPUT(1),

    /**
     * <p> The app is not ready. </p>
     */
    NOT_READY(2),

    /**
     * <p> There is no connection. </p>
     */
    NO_CONNECTION(3),

    /**
     * <p> The version of the vr:Pay me application is too low for integration. </p>
     */
    APP_VERSION_TOO_LOW(4),

    /**
     * <p> This version of the vr:Pay me library is deactivated. To reactivate the library, it needs to be updated
     * with a new version. </p>
     */
    LIB_VERSION_TOO_LOW(5),

    /**
     * <p> The app is currently executing another operation. </p>
     */
    PROCESS_RUNNING(6);

    /**
     * Each code must match its case in fromCode. Adding a constant needs a new case there and an
     * entry in allValues.
     */
    private final int mCode;

    AppStatusResultStatus(final int codeValue) {
        this.mCode = codeValue;
    }

    /**
     * Builds a new array on each call, so a caller changing it affects no one else.
     */
    public static AppStatusResultStatus[] allValues() {
        return new AppStatusResultStatus[]{APP_READY, INVALID_INPUT, NOT_READY, NO_CONNECTION, APP_VERSION_TOO_LOW, LIB_VERSION_TOO_LOW,
                PROCESS_RUNNING};
    }

    /**
     * Codes here differ from CancellationResultStatus, e.g. NOT_READY is 2 here but 3 there. A
     * status must be decoded with the enum of its own operation.
     */
    public static AppStatusResultStatus fromCode(final int code) throws ResponseHandlerException {
        switch (code) {
            case 0:
                return APP_READY;
            case 1:
                return INVALID_INPUT;
            case 2:
                return NOT_READY;
            case 3:
                return NO_CONNECTION;
            case 4:
                return APP_VERSION_TOO_LOW;
            case 5:
                return LIB_VERSION_TOO_LOW;
            case 6:
                return PROCESS_RUNNING;
            default:
                // Any code outside 0..6 is rejected rather than mapped to a default.
                throw new ResponseHandlerException(ResponseHandlerException.ReasonType.ILLEGAL_RESPONSE, "illegal value for AppStatusResultStatus");
        }
    }

    /**
     * @return the numeric code of this status
     */
    public int code() {
        return mCode;
    }
}
