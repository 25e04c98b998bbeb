/*
 * Subclass of the object insert statement that differs from it only in toString, which uses the
 * "INSERT OR REPLACE" label instead of "INSERT".
 */
package com.tormetra.android.sqlite.stat;

public class InsertOrReplaceObjectStatement extends InsertObjectStatement {

    public InsertOrReplaceObjectStatement(Object object) {
        super(object);
    }

    @Override
    public String toString() {
        return "INSERT OR REPLACE " + getModelType().getName() + ": ID=" + getObjectId();
    }

}
