package com.tormetra.android.synclog;

import java.util.Arrays;
import java.util.List;

/**
 * The foreign key fields by which a type refers to another one.
 */
public class TypeFieldsDefinition {

    private final Class<?> typeClass;
    private final List<String> fieldNames;

    public TypeFieldsDefinition(Class<?> typeClass, String... fieldNames) {
        this.typeClass = typeClass;
        this.fieldNames = Arrays.asList(fieldNames);
    }

    public Class<?> getTypeClass() {
        return typeClass;
    }

    public List<String> getFieldNames() {
        return fieldNames;
    }
}
