/*
 * Adds a filter to the values of ModelUpdateOrInsertParams through HasWhereClauseArgs, so the same
 * code can set the where clause and args here as on deletes and selects.
 */
package com.tormetra.android.sqlite.params;

/**
 * Arguments of a SQLiteDatabase update: table, values and the rows to change.
 */
public class ModelUpdateParams extends ModelUpdateOrInsertParams implements HasWhereClauseArgs {

    private String whereClause;
    /**
     * Kept as passed, not copied, and null until set.
     */
    private String[] whereArgs;

    @Override
    public String getWhereClause() {
        return whereClause;
    }

    @Override
    public void setWhereClause(String whereClause) {
        this.whereClause = whereClause;
    }

    @Override
    public String[] getWhereArgs() {
        return whereArgs;
    }

    @Override
    public void setWhereArgs(String[] whereArgs) {
        this.whereArgs = whereArgs;
    }

}
