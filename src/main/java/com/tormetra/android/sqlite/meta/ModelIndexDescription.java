package com.tormetra.android.sqlite.meta;

import java.util.List;

/**
 * An index of a model class over the given columns, in order.
 */
public class ModelIndexDescription {

    private Class<?> modelClass;

    private List<ModelFieldDescription> attribute;

    /**
     * Nothing sets it, so every index is a plain, non-unique one.
     */
    private boolean unique;

    public void setModelClass(Class<?> modelClass) {
        this.modelClass = modelClass;
    }

    public List<ModelFieldDescription> getAttribute() {
        return attribute;
    }

    public void setAttribute(List<ModelFieldDescription> attribute) {
        this.attribute = attribute;
    }

    public boolean isUnique() {
        return unique;
    }

}
