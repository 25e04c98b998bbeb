package com.tormetra.android.synclog;

import com.tormetra.android.common.poji.Identifiable;

import java.util.ArrayList;
import java.util.List;

/**
 * A type and the fields of other types that refer to it; an id switch of the type rewrites them.
 */
public class TypeDefinition {

    private final Class<? extends Identifiable> typeClass;
    private final List<TypeFieldsDefinition> referencedByTypeFields = new ArrayList<>();

    public TypeDefinition(Class<? extends Identifiable> typeClass, TypeFieldsDefinition... referencedBy) {
        this.typeClass = typeClass;
        for (TypeFieldsDefinition typeFieldsDefinition : referencedBy) {
            referencedByTypeFields.add(typeFieldsDefinition);
        }
    }

    public Class<? extends Identifiable> getTypeClass() {
        return typeClass;
    }

    public List<TypeFieldsDefinition> getReferencedByTypeFields() {
        return referencedByTypeFields;
    }
}
