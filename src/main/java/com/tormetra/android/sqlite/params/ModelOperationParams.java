package com.tormetra.android.sqlite.params;

/**
 * The table an operation works on, shared by all operation parameters.
 */
public abstract class ModelOperationParams {

    private String table;

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

}
