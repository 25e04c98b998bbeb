package de.valnero.vrpayme.lib;

import common.CodedEnum;

/**
 * <p>Enumeration of all values that can be returned by the cancel action through
 * {@link CancellationResultStatus}.<br /></p>
 *
 */
public enum CancellationResultStatus implements CodedEnum {
    /**
     * <p> The client has completed the cancellation successfully. </p>
     */
    SUCCESS(0),

    /**
     * <p> The cancellation was unsuccessful. </p>
     */
    FAILURE(1),

    /**
     * <p> An invalid request has been sent. </p>
     */
    INVALID_INPUT(2),

    /**
     * <p> The app is not ready. </p>
     */
    NOT_READY(3),

    /**
     * <p> There is no connection. </p>
     */
    NO_CONNECTION(4),

    /**
     * <p> The version of the vr:Pay me application is too low for integration. </p>
     */
    APP_VERSION_TOO_LOW(5),

    /**
     * <p> This version of the vr:Pay me library is deactivated. To reactivate the library, it needs to be updated
     * with a new version. </p>
     */
    LIB_VERSION_TOO_LOW(6),

    /**
     * <p> The app is currently executing another operation. </p>
     */
    PROCESS_RUNNING(7);

    /**
     * Each code must match its case in fromCode. SUCCESS and FAILURE take 0 and 1 here, so every
     * later status sits one higher than in AppStatusResultStatus.
     */
    private final int mCode;

    CancellationResultStatus(final int codeValue) {
        this.mCode = codeValue;
    }

    /**
     * Builds a new array on each call, so a caller changing it affects no one else.
     */
    public static CancellationResultStatus[] allValues() {
        return new CancellationResultStatus[]{SUCCESS, FAILURE, INVALID_INPUT, NOT_READY, NO_CONNECTION, APP_VERSION_TOO_LOW, LIB_VERSION_TOO_LOW,
                PROCESS_RUNNING};
    }

    public static CancellationResultStatus fromCode(final int code) throws ResponseHandlerException {
        switch (code) {
            case 0:
                return SUCCESS;
            case 1:
                return FAILURE;
            case 2:
                return INVALID_INPUT;
            case 3:
                return NOT_READY;
            case 4:
                return NO_CONNECTION;
            case 5:
                return APP_VERSION_TOO_LOW;
            case 6:
                return LIB_VERSION_TOO_LOW;
            case 7:
                return PROCESS_RUNNING;
            default:
                // Any code outside 0..7 is rejected rather than mapped to a default.
                throw new ResponseHandlerException(ResponseHandlerException.ReasonType.ILLEGAL_RESPONSE, "illegal value for CancellationResultStatus");
        }
    }

    /**
     * @return the numeric code of this status
     */
    public int code() {
        return mCode;
    }
}
