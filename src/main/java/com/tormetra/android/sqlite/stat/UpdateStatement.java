package com.tormetra.android.sqlite.stat;

import java.util.Arrays;
import java.util.Map;

/**
 * Sets the given column values on all rows that match the where clause. The args bind the
 * clause's "?" placeholders in order.
 */
public class UpdateStatement extends UpdateOrInsertStatement {

    private String whereClause;

    private String[] whereArgs;

    public UpdateStatement(Class<?> type, Map<String, Object> keyValuePairs, String whereClause, String[] whereArgs) {
        setModelType(type);
        setKeyValuePairs(keyValuePairs);
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    public String getWhereClause() {
        return whereClause;
    }

    public String[] getWhereArgs() {
        return whereArgs;
    }

    @Override
    public String toString() {
        return "UPDATE " + getModelType().getName() + ": keyValuePairs=" + getKeyValuePairs()
                + ", where=" + getWhereClause() + ", whereArgs=" + Arrays.toString(getWhereArgs());
    }
}
