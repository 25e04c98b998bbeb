package com.tormetra.android.sqlite.params;

import java.util.List;

/**
 * Requests an index on a model class over the named columns, in order.
 */
public class ModelIndexParam {

    private Class<?> modelClass;

    private List<String> attribute;

    public Class<?> getModelClass() {
        return modelClass;
    }

    public void setModelClass(Class<?> modelClass) {
        this.modelClass = modelClass;
    }

    public List<String> getAttribute() {
        return attribute;
    }

    public void setAttribute(List<String> attribute) {
        this.attribute = attribute;
    }

}
