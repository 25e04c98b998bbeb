/*
 * Groups the descriptions of all model classes and collects their per-table SQL into lists, one
 * entry per class in insertion order.
 */
package com.tormetra.android.sqlite.meta;

import java.util.ArrayList;
import java.util.List;

public class ModelDescription {

    private List<ModelClassDescription> classDescriptions = new ArrayList<ModelClassDescription>();

    public List<ModelClassDescription> getClassDescriptions() {
        return classDescriptions;
    }

    public void setClassDescriptions(List<ModelClassDescription> classDescriptions) {
        this.classDescriptions = classDescriptions;
    }

    public void add(ModelClassDescription cd) {
        classDescriptions.add(cd);
    }

    /**
     * Clears each class's field list before dropping the classes, so descriptions still referenced
     * elsewhere also lose their fields.
     */
    public void clear() {
        for (ModelClassDescription cd : classDescriptions) {
            cd.clear();
        }
        classDescriptions.clear();
    }

    public List<String> getCreateSQL() {
        List<String> list = new ArrayList<String>();

        for (ModelClassDescription cd : classDescriptions) {
            list.add(cd.getCreateSQL());
        }
        return list;
    }

    public List<String> getDeleteSQL() {
        List<String> list = new ArrayList<String>();

        for (ModelClassDescription cd : classDescriptions) {
            list.add(cd.getDeleteSQL());
        }
        return list;
    }

    /**
     * Matches by class identity and returns the first match, or null if the class was never added.
     */
    public ModelClassDescription getClassDescription(Class<?> clazz) {
        for (ModelClassDescription modelDesc : classDescriptions) {
            if (modelDesc.getModelClass() == clazz) {
                return modelDesc;
            }
        }
        return null;
    }

}
