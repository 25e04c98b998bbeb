/*
 * Identifies the character encoding of process data by a fixed label. The label is written to JSON
 * through getValue and read back through an exact-match lookup in the JsonCreator factory.
 */
package com.tormetra.dfka2dsfinvk.v2.shared.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum ProcessDataEncoding {

    UTF_8("UTF-8"),
    /**
     * The stored label is "ASCII", so fromString accepts only that spelling, and "US-ASCII" or
     * "ascii" throw.
     */
    US_ASCII("ASCII");

    private static final Map<String, ProcessDataEncoding> CONSTANTS = new HashMap<String, ProcessDataEncoding>();

    static {
        for (ProcessDataEncoding c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private String value;

    ProcessDataEncoding(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return this.value;
    }

    @JsonCreator
    public static ProcessDataEncoding fromString(String value) {
        ProcessDataEncoding constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException("Invalid TsePdEncoding value: " + value);
        } else {
            return constant;
        }
    }
}
