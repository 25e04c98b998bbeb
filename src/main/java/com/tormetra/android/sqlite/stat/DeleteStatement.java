package com.tormetra.android.sqlite.stat;

import java.util.Arrays;

/**
 * Deletes all rows of the model type's table that match the where clause. The args bind the
 * clause's "?" placeholders in order.
 */
public class DeleteStatement extends WriteStatement {

    private Class<?> modelType;

    private String whereClause;

    private String[] whereArgs;

    public DeleteStatement(Class<?> type, String whereClause, String[] whereArgs) {
        this.modelType = type;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public Class<?> getModelType() {
        return modelType;
    }

    public String getWhereClause() {
        return whereClause;
    }

    public String[] getWhereArgs() {
        return whereArgs;
    }

    @Override
    public String toString() {
        return "DELETE " + getModelType().getName() + ": where=" + getWhereClause()
                + ", whereArgs=" + Arrays.toString(getWhereArgs());
    }
}
