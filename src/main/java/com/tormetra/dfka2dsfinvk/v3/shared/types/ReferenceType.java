/*
 * Kinds of reference a record can point to. getValue writes each one to JSON as its wire string,
 * and fromString resolves it back through a table keyed on those strings.
 */
package com.tormetra.dfka2dsfinvk.v3.shared.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum ReferenceType {
    EXTERNE_RECHNUNG("ExterneRechnung"),
    EXTERNER_LIEFERSCHEIN("ExternerLieferschein"),
    TRANSAKTION("Transaktion"),
    EXTERNE_SONSTIGE("ExterneSonstige");

    private String value;
    private static final Map<String, ReferenceType> CONSTANTS = new HashMap<String, ReferenceType>();

    static {
        for (ReferenceType l: values()) {
            CONSTANTS.put(l.value, l);
        }
    }

    private ReferenceType(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return value;
    }

    @JsonCreator
    public static ReferenceType fromString(String value) {
        ReferenceType referenceType = CONSTANTS.get(value);
        if (referenceType == null) {
            throw new IllegalArgumentException("Invalid RefTyp value: " + value);
        }
        return referenceType;
    }
}
