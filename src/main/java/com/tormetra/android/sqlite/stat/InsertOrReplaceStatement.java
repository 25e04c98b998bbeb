/*
 * Map-based insert statement that only relabels toString as "INSERT OR REPLACE". Its constructor
 * passes the model class and key-value map straight to InsertStatement, which stores them.
 */
package com.tormetra.android.sqlite.stat;

import java.util.Map;

public class InsertOrReplaceStatement extends InsertStatement {

    public InsertOrReplaceStatement(Class<?> type, Map<String, Object> keyValuePairs) {
        super(type, keyValuePairs);
    }

    @Override
    public String toString() {
        return "INSERT OR REPLACE " + getModelType().getName() + ": keyValuePairs=" + getKeyValuePairs();
    }
}
