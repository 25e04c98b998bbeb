package com.tormetra.android.pos.model;

/**
 * Outcome of setting up this till's cash desk after the first sync: success, or one of the error
 * codes below.
 */
public class CashdeskCreationResult {

    public static final String INVALID_STATE_ID = "INVALID_STATE_ID";
    public static final String INVALID_DEVICE = "INVALID_DEVICE";
    public static final String SERIALNUMBER_BUILD_FAILED = "SERIALNUMBER_BUILD_FAILED";
    public static final String STATE_CREATION_FAILED = "STATE_CREATION_FAILED";
    public static final String VALIDATION_FAILED = "VALIDATION_FAILED";

    private final boolean success;
    private final String errorCode;

    private CashdeskCreationResult(boolean success, String errorCode) {
        this.success = success;
        this.errorCode = errorCode;
    }

    public static CashdeskCreationResult success() {
        return new CashdeskCreationResult(true, null);
    }

    public static CashdeskCreationResult error(String errorCode) {
        return new CashdeskCreationResult(false, errorCode);
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * null on success.
     */
    public String getErrorCode() {
        return errorCode;
    }
}
