package de.valnero.vrpayme.lib;

import common.CodedEnum;

/**
 * <p>Enumeration of all values that can be returned by the data clearing action through
 * {@link DataClearingResultStatus}.</p>
 *
 */
public enum DataClearingResultStatus implements CodedEnum {
    /**
     * <p> The client has completed the data clearing successfully. </p>
     */
    SUCCESS(0),

    /**
     * <p> The data clearing was unsuccessful. </p>
     */
    FAILURE(1),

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
     * Each code must match its case in fromCode. This enum has no INVALID_INPUT, so its codes line
     * up with AppStatusResultStatus only by position, not by meaning.
     */
    private final int mCode;

    DataClearingResultStatus(final int codeValue) {
        this.mCode = codeValue;
    }

    /**
     * Builds a new array on each call, so a caller changing it affects no one else.
     */
    public static DataClearingResultStatus[] allValues() {
        return new DataClearingResultStatus[]{SUCCESS, FAILURE, NOT_READY, NO_CONNECTION, APP_VERSION_TOO_LOW, LIB_VERSION_TOO_LOW,
                PROCESS_RUNNING};
    }

    public static DataClearingResultStatus fromCode(final int code) throws ResponseHandlerException {
        switch (code) {
            case 0:
                return SUCCESS;
            case 1:
                return FAILURE;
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
                throw new ResponseHandlerException(ResponseHandlerException.ReasonType.ILLEGAL_RESPONSE, "illegal value for DataClearingResultStatus");
        }
    }

    /**
     * @return the numeric code of this status
     */
    public int code() {
        return mCode;
    }
}
