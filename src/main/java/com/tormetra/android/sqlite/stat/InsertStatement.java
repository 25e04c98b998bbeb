/*
 * Insert built from a model class and a map of column keys to values rather than from a model
 * object. The constructor stores both through the setters of UpdateOrInsertStatement. toString
 * prints the class name and the whole map.
 */
package com.tormetra.android.sqlite.stat;

import java.util.Map;

public class InsertStatement extends UpdateOrInsertStatement {

    public InsertStatement(Class<?> type, Map<String, Object> keyValuePairs) {
        setModelType(type);
        setKeyValuePairs(keyValuePairs);
    }

    @Override
    public String toString() {
        return "INSERT " + getModelType().getName() + ": keyValuePairs=" + getKeyValuePairs();
    }
}
