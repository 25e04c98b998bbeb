/*
 * Two buyer kinds, each serialized by Jackson as its wire string and read back through an
 * exact-match table lookup in fromString.
 */
package com.tormetra.dfka2dsfinvk.v3.shared.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum BuyerType {

    KUNDE("Kunde"),
    MITARBEITER("Mitarbeiter");

    private String value;
    private static final Map<String, BuyerType> CONSTANTS = new HashMap<String, BuyerType>();

    static {
        // Each value is registered once at class initialization, and a duplicate value would make
        // the later constant replace the earlier one.
        for (BuyerType l: values()) {
            CONSTANTS.put(l.value, l);
        }
    }

    private BuyerType(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return value;
    }

    @JsonCreator
    public static BuyerType fromString(String value) {
        BuyerType buyerType = CONSTANTS.get(value);
        if (buyerType == null) {
            throw new IllegalArgumentException("Invalid value for BuyerType: " + value);
        }
        return buyerType;
    }
}
