/*
 * Maps three price-determination kinds to fixed lower-case wire strings. getValue writes each
 * constant as its string, and a static lookup table filled once when the enum class initialises
 * resolves a string back to its constant.
 */
package com.tormetra.dfka2dsfinvk.v2.dsfinvk.models.typen;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum PreisfindungTyp {

    BASE_AMOUNT("base_amount"),
    DISCOUNT("discount"),
    EXTRA_AMOUNT("extra_amount");

    /**
     * Keyed by the exact, case-sensitive wire text, so fromString("Discount") finds nothing and
     * throws.
     */
    private static final Map<String, PreisfindungTyp> CONSTANTS = new HashMap<String, PreisfindungTyp>();

    static {
        for (PreisfindungTyp c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private String value;

    PreisfindungTyp(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return this.value;
    }

    public static PreisfindungTyp fromString(String value) {
        PreisfindungTyp constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException("Invalid PreisfindungTyp value: " + value);
        } else {
            return constant;
        }
    }

}
