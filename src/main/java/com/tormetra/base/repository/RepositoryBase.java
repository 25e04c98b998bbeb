package com.tormetra.base.repository;

import java.util.Collection;

/**
 * Üblicherweise regelt ein Repository die Zugrifflogik für ein Datenobjekt
 * (pojo).
 */
public abstract class RepositoryBase {

    /**
     * null and empty are treated alike, and both give true.
     */
    protected boolean isNullOrEmpty(Collection collection) {
        return (collection == null || collection.isEmpty());
    }

    protected boolean isNullOrEmpty(String string) {
        return (string == null || string.isEmpty());
    }

}
