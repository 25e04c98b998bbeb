/*
 * Checked exception base for repository errors; its three constructors pass message and cause
 * straight to Exception.
 */
package com.tormetra.base.repository;

public abstract class RepositoryExceptionBase extends Exception {
    public RepositoryExceptionBase(String message) {
        super(message);
    }

    public RepositoryExceptionBase(String message, Throwable throwable) {
        super(message, throwable);
    }

    public RepositoryExceptionBase(Throwable throwable) {
        super(throwable);
    }

}
