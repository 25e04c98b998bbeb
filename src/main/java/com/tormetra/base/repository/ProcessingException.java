package com.tormetra.base.repository;

/**
 * Fehler bei Vorgängen im ProcessingRepository.
 */
public class ProcessingException extends RepositoryExceptionBase {

    public ProcessingException(String message) {
        super(message);
    }

}
