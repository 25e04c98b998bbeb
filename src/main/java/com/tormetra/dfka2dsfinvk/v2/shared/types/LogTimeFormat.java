/*
 * Names the time formats a log timestamp may use and parses them leniently. fromString first
 * normalises the input through ignoreCase to the exact stored spelling and then resolves it in the
 * static map. Surrounding whitespace and letter case are therefore tolerated, while the JSON
 * output keeps the canonical form.
 */
package com.tormetra.dfka2dsfinvk.v2.shared.types;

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

    private static final Map<String, LogTimeFormat> CONSTANTS = new HashMap<String, LogTimeFormat>();

    static {
        for (LogTimeFormat c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private String value;

    LogTimeFormat(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return this.value;
    }

    @JsonCreator
    public static LogTimeFormat fromString(String value) {
        // A null result from ignoreCase makes this lookup return null as well, which then triggers
        // the exception.
        LogTimeFormat constant = CONSTANTS.get(ignoreCase(value));
        if (constant == null) {
            throw new IllegalArgumentException("Invalid TseZeitFormat value: " + value);
        } else {
            return constant;
        }
    }

    /**
     * Trims the input and compares it with each constant's full value, returning the canonical
     * string or null. For example, " UTCTIME " becomes "utcTime", while "utcTimeWith" matches
     * none. A constant added to the enum also needs a branch here, or fromString will reject it.
     */
    private static String ignoreCase(String s) {
        if(s != null) {
            s = s.trim();
            if(s.equalsIgnoreCase(LogTimeFormat.UNIX_TIME.getValue())) {
                return LogTimeFormat.UNIX_TIME.getValue();
            }
            if(s.equalsIgnoreCase(LogTimeFormat.UTC_TIME.getValue())) {
                return LogTimeFormat.UTC_TIME.getValue();
            }
            if(s.equalsIgnoreCase(LogTimeFormat.UTC_TIME_WITH_SECONDS.getValue())) {
                return LogTimeFormat.UTC_TIME_WITH_SECONDS.getValue();
            }
            if(s.equalsIgnoreCase(LogTimeFormat.GENERALIZED_TIME.getValue())) {
                return LogTimeFormat.GENERALIZED_TIME.getValue();
            }
            if(s.equalsIgnoreCase(LogTimeFormat.GENERALIZED_TIME_WITH_MILLISECONDS.getValue())) {
                return LogTimeFormat.GENERALIZED_TIME_WITH_MILLISECONDS.getValue();
            }
        }
        return null;
    }
}
