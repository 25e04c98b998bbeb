package com.tormetra.android.login.model;

/**
 * Status of a login check, the person found (null if none) and the error code ("1" password not
 * set, "2" unknown login name, "3" wrong password, "4" empty login name; null on success).
 */
public class LoginResult {

    private final LoginStatus status;
    private final Long personId;
    private final String errorCode;

    public LoginResult(LoginStatus status, Long personId, String errorCode) {
        this.status = status;
        this.personId = personId;
        this.errorCode = errorCode;
    }

    public LoginStatus getStatus() {
        return status;
    }

    public Long getPersonId() {
        return personId;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
