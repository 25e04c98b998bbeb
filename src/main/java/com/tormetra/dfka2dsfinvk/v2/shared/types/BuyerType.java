/*
 * Represents whether a buyer is a customer or an employee. It is written as its capitalised wire
 * string and parsed back through an exact-match static lookup that serves as the JSON factory.
 */
package com.tormetra.dfka2dsfinvk.v2.shared.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum BuyerType {

    KUNDE("Kunde"),
    MITARBEITER("Mitarbeiter");

    private static final Map<String, BuyerType> CONSTANTS = new HashMap<String, BuyerType>();

    static {
        for (BuyerType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private String value;

    BuyerType(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return this.value;
    }

    @JsonCreator
    public static BuyerType fromString(String value) {
        BuyerType constant = CONSTANTS.get(value);
        // Reached for null, unknown or differently cased input such as "kunde", since the map
        // holds only the exact constant strings.
        if (constant == null) {
            throw new IllegalArgumentException("Invalid value for BuyerType: "+value);
        } else {
            return constant;
        }
    }

}
