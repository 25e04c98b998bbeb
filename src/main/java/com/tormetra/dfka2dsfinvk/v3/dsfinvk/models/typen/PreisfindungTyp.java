/*
 * Maps each price-finding kind to a lowercase wire string, which Jackson writes through getValue.
 * fromString resolves a wire string back to its constant through a lookup table.
 */
package com.tormetra.dfka2dsfinvk.v3.dsfinvk.models.typen;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum PreisfindungTyp {
    BASE_AMOUNT("base_amount"),
    DISCOUNT("discount"),
    EXTRA_AMOUNT("extra_amount");
    private String value;
    private static final Map<String, PreisfindungTyp> CONSTANTS = new HashMap<String, PreisfindungTyp>();

    static {
        // The table is filled here rather than in the constructor, because enum constants are
        // built before the other static fields are initialized.
        for (PreisfindungTyp l: values()) {
            CONSTANTS.put(l.value, l);
        }
    }

    private PreisfindungTyp(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return value;
    }

    /**
     * Lookup is exact and case-sensitive: "discount" yields DISCOUNT, while "Discount", unknown
     * text or null throws IllegalArgumentException.
     */
    public static PreisfindungTyp fromString(String value) {
        PreisfindungTyp aklaVlepTyp = CONSTANTS.get(value);
        if (aklaVlepTyp == null) {
            throw new IllegalArgumentException("Invalid PreisfindungTyp value: " + value);
        }
        return aklaVlepTyp;
    }
}
