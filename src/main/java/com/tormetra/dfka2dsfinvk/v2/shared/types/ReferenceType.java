/*
 * Distinguishes what kind of record a reference points to and maps each kind to a wire string.
 * That string is used for JSON output and resolved back by the JsonCreator factory through a map
 * filled once from values().
 */
package com.tormetra.dfka2dsfinvk.v2.shared.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum ReferenceType {

    EXTERNE_RECHNUNG("ExterneRechnung"),
    EXTERNER_LIEFERSCHEIN("ExternerLieferschein"),
    TRANSAKTION("Transaktion"),
    EXTERNE_SONSTIGE("ExterneSonstige");

    private static final Map<String, ReferenceType> CONSTANTS = new HashMap<String, ReferenceType>();

    static {
        // Runs after all constants are constructed, since enum constants initialise before the
        // other static initialisers, so every value is present in the map.
        for (ReferenceType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private String value;

    ReferenceType(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return this.value;
    }

    @JsonCreator
    public static ReferenceType fromString(String value) {
        ReferenceType constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException("Invalid RefTyp value: " + value);
        } else {
            return constant;
        }
    }
}
