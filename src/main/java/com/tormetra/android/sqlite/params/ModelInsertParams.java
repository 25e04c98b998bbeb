/*
 * Parameters for an insert: the inherited content values plus a null column hack, a column name
 * held beside the values.
 */
package com.tormetra.android.sqlite.params;

public class ModelInsertParams extends ModelUpdateOrInsertParams {

    private String nullColumnHack;

    public String getNullColumnHack() {
        return nullColumnHack;
    }

    public void setNullColumnHack(String nullColumnHack) {
        this.nullColumnHack = nullColumnHack;
    }

}
