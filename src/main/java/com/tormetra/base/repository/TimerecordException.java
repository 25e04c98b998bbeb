/*
 * Checked exception that TimerecordRepository throws for rejected time-record operations; its
 * constructors forward message and cause unchanged to RepositoryExceptionBase.
 */
package com.tormetra.base.repository;

/**
 * Fehler bei der Arbeitszeiterfassung im TimerecordRepository.
 */
public class TimerecordException extends RepositoryExceptionBase {

    public TimerecordException(String message) {
        super(message);
    }

    public TimerecordException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public TimerecordException(Throwable throwable) {
        super(throwable);
    }

}
