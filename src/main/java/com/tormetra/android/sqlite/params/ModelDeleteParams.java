/*
 * Holds the filter of a delete behind HasWhereClauseArgs, so code that fills the where clause and
 * args works the same on deletes, selects and updates.
 */
package com.tormetra.android.sqlite.params;

/**
 * Arguments of a SQLiteDatabase delete: table and the rows to remove.
 */
public class ModelDeleteParams extends ModelOperationParams implements HasWhereClauseArgs {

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
