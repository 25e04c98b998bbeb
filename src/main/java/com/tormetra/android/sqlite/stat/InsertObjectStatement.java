/*
 * Insert statement for one model object; toString prints the operation, the model class name and
 * the object id, e.g. "INSERT com.example.Order: ID=5".
 */
package com.tormetra.android.sqlite.stat;

public class InsertObjectStatement extends WriteObjectStatement {

    public InsertObjectStatement(Object object) {
        super(object);
    }

    @Override
    public String toString() {
        return "INSERT " + getModelType().getName() + ": ID=" + getObjectId();
    }

}
