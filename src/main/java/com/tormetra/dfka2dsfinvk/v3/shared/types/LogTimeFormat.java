/*
 * Names the formats a log time can take, mapped to and from JSON through getValue and fromString.
 * Unlike a plain exact lookup, fromString first passes the input through ignoreCase, which trims
 * it and rewrites any case variant to the canonical spelling stored in CONSTANTS.
 */
package com.tormetra.dfka2dsfinvk.v3.shared.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum LogTimeFormat {
    UNIX_TIME("unixTime"),
    UTC_TIME("utcTime"),
    UTC_TIME_WITH_SECONDS("utcTimeWithSeconds"),
    GENERALIZED_TIME("generalizedTime"),
    GENERALIZED_TIME_WITH_MILLISECONDS("generalizedTimeWithMilliseconds");

    private String value;
    private static final Map<String, LogTimeFormat> CONSTANTS = new HashMap<String, LogTimeFormat>();

    static {
        for (LogTimeFormat l: values()) {
            CONSTANTS.put(l.value, l);
        }
    }

    private LogTimeFormat(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return this.value;
    }

    @JsonCreator
    public static LogTimeFormat fromString(String value) {
        // For example, " UTCTIME " trims to "UTCTIME", matches "utcTime" ignoring case, and yields
        // UTC_TIME.
        LogTimeFormat vlepTyp = CONSTANTS.get(ignoreCase(value));
        if (vlepTyp == null) {
            throw new IllegalArgumentException("Invalid TseZeitFormat value: " + value);
        }
        return vlepTyp;
    }

    /**
     * Every canonical string here must equal a constructor value, because a new constant without
     * its own branch returns null and is rejected.
     */
    private static String ignoreCase(String value) {
        String result=null;
        if(value!=null) {
            // Ignore surrounding whitespace and letter case
            value = value.trim();
            // equalsIgnoreCase compares whole strings, so "utcTime" cannot match the longer
            // "utcTimeWithSeconds" and the order of the branches does not matter.
            if (value.equalsIgnoreCase("unixTime")) {
                result = "unixTime";
            } else if (value.equalsIgnoreCase("utcTime")) {
                result = "utcTime";
            } else if (value.equalsIgnoreCase("utcTimeWithSeconds")) {
                result = "utcTimeWithSeconds";
            } else if (value.equalsIgnoreCase("generalizedTime")) {
                result = "generalizedTime";
            } else if (value.equalsIgnoreCase("generalizedTimeWithMilliseconds")) {
                result = "generalizedTimeWithMilliseconds";
            }
        }
        return result;
    }
}
