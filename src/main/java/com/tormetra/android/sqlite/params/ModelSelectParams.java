/*
 * Gathers the arguments of a read. The table comes from ModelOperationParams, the filter comes
 * through HasWhereClauseArgs as on deletes and updates, and a row limit can be added.
 */
package com.tormetra.android.sqlite.params;

/**
 * Arguments of a SQLiteDatabase query. Columns, group by, having and order by stay null: all
 * columns, no grouping, no order.
 */
public class ModelSelectParams extends ModelOperationParams implements HasWhereClauseArgs {

    private String whereClause;
    /**
     * Stored by reference, so later changes to the caller's array show through here. Null until
     * set.
     */
    private String[] whereArgs;
    private String[] columns;
    private String groupBy;
    private String having;
    private String orderBy;
    /**
     * Held as text, not a number, and null until set; for example, setLimit("1") asks for at most
     * one row.
     */
    private String limit;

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

    public String[] getColumns() {
        return columns;
    }

    public String getGroupBy() {
        return groupBy;
    }

    public String getHaving() {
        return having;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

}
