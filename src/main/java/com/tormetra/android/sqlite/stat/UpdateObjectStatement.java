/*
 * Update statement for one model object; toString prints the operation, the model class name and
 * the object id, e.g. "UPDATE com.example.Order: ID=5".
 */
package com.tormetra.android.sqlite.stat;

public class UpdateObjectStatement extends WriteObjectStatement {

    public UpdateObjectStatement(Object object) {
        super(object);
    }

    @Override
    public String toString() {
        return "UPDATE " + getModelType().getName() + ": ID=" + getObjectId();
    }

}
