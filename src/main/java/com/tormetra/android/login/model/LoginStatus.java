package com.tormetra.android.login.model;

/**
 * Outcome of a login by login name and password.
 */
public enum LoginStatus {
    SUCCESS,
    PASSWORD_NOT_SET,
    INVALID_CREDENTIALS
}
