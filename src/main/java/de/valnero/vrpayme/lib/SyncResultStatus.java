package de.valnero.vrpayme.lib;

import internal.CodedEnum;

/**
 * <p>Enumeration of all values that can be returned by the sync action through {@link SyncResult}.</p>
 */
public enum SyncResultStatus implements CodedEnum {
    /**
     * <p> The last operation was found; its result is part of the sync result. </p>
     */
    SYNC_OPERATION_SUCCEEDED(0),
    /**
     * <p> There is no operation to sync. </p>
     */
    NO_OPERATION_FOUND(1),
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
     * <p> This version of the vr:Pay me library is deactivated. </p>
     */
    LIB_VERSION_TOO_LOW(5),
    /**
     * <p> The app is currently executing another operation. </p>
     */
    PROCESS_RUNNING(6);

    private final int mCode;

    SyncResultStatus(final int codeValue) {
        this.mCode = codeValue;
    }

    public static SyncResultStatus[] allValues() {
        return new SyncResultStatus[]{SYNC_OPERATION_SUCCEEDED, NO_OPERATION_FOUND, NOT_READY, NO_CONNECTION,
                APP_VERSION_TOO_LOW, LIB_VERSION_TOO_LOW, PROCESS_RUNNING};
    }

    public static SyncResultStatus fromCode(final int code) throws ResponseHandlerException {
        for (SyncResultStatus status : allValues()) {
            if (status.mCode == code) {
                return status;
            }
        }
        throw new ResponseHandlerException(ResponseHandlerException.ReasonType.ILLEGAL_RESPONSE, "illegal value for SyncResultStatus");
    }

    /**
     * @return the numeric code of this status
     */
    public int code() {
        return mCode;
    }
}
