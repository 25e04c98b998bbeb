package com.tormetra.android.session.pojo;

import com.tormetra.android.login.model.LoginStatus;

/**
 * Result of a login by credentials: the new session (null unless SUCCESS), the status, the person
 * and the error code of the login check.
 */
public class SessionCreationResult {

    private final SessionContext sessionContext;
    private final LoginStatus status;
    private final Long personId;
    private final String errorCode;

    public SessionCreationResult(SessionContext sessionContext, LoginStatus status, Long personId, String errorCode) {
        this.sessionContext = sessionContext;
        this.status = status;
        this.personId = personId;
        this.errorCode = errorCode;
    }

    public SessionContext getSessionContext() {
        return sessionContext;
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
