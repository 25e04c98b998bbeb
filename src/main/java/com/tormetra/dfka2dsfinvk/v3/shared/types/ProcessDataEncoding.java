/*
 * Names the two process-data encodings, mapped to and from JSON by wire string through getValue
 * and the table lookup in fromString.
 */
package com.tormetra.dfka2dsfinvk.v3.shared.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum ProcessDataEncoding {

    UTF_8("UTF-8"),
    /**
     * The wire value is "ASCII", so the input "US-ASCII" is not recognized and makes fromString
     * throw.
     */
    US_ASCII("ASCII");

    private String value;
    private static final Map<String, ProcessDataEncoding> CONSTANTS = new HashMap<String, ProcessDataEncoding>();

    static {
        for (ProcessDataEncoding l : values()) {
            CONSTANTS.put(l.value, l);
        }
    }

    private ProcessDataEncoding(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return this.value;
    }

    @JsonCreator
    public static ProcessDataEncoding fromString(String value) {
        ProcessDataEncoding vlepTyp = CONSTANTS.get(value);
        if (vlepTyp == null) {
            throw new IllegalArgumentException("Invalid TsePdEncoding value: " + value);
        }
        return vlepTyp;
    }
}
