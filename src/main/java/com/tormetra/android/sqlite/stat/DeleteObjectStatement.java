/*
 * Delete statement for one model object; toString prints the operation, the model class name and
 * the object id, e.g. "DELETE com.example.Order: ID=5".
 */
package com.tormetra.android.sqlite.stat;

public class DeleteObjectStatement extends WriteObjectStatement {

    public DeleteObjectStatement(Object object) {
        super(object);
    }

    @Override
    public String toString() {
        return "DELETE " + getModelType().getName() + ": ID=" + getObjectId();
    }

}
