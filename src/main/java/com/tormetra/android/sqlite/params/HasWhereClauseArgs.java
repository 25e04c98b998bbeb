/*
 * Contract for parameter objects that carry a SQL where clause together with its argument strings.
 */
package com.tormetra.android.sqlite.params;

public interface HasWhereClauseArgs {

    public String getWhereClause();
    public void setWhereClause(String whereClause);

    public String[] getWhereArgs();
    public void setWhereArgs(String[] whereArgs);

}
