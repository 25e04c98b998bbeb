package com.tormetra.android.sqlite.stat;

import com.tormetra.android.sqlite.Utils;

/**
 * A write of a whole model object, identified by its id. The model type is the object's runtime
 * class.
 */
public abstract class WriteObjectStatement extends WriteStatement {

    private final Object object;

    public WriteObjectStatement(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    /**
     * The object's id, or null when it has none that can be read.
     */
    public Object getObjectId() {
        return Utils.tryToGetId(object);
    }

    @Override
    public Class<?> getModelType() {
        return object.getClass();
    }

}
