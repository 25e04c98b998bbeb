package com.tormetra.android.sqlite.stat;

/**
 * A write to the table of a model type, collected in lists and run by
 * WiSQLiteOpenHelper.executeWriteStatements. toString describes the statement for the debug log.
 */
public abstract class WriteStatement {

    public abstract Class<?> getModelType();

}
