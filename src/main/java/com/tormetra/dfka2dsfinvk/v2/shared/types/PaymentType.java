/*
 * Lists payment kinds with the exact strings they carry in JSON. getValue writes that string and
 * the JsonCreator factory maps it back, rejecting anything not spelled exactly as a constant's
 * value.
 */
package com.tormetra.dfka2dsfinvk.v2.shared.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum PaymentType {

    BAR("Bar"),
    UNBAR("Unbar"),
    KEINE("Keine"),
    EC_KARTE("ECKarte"),
    KREDITKARTE("Kreditkarte"),
    EL_ZAHLUNGSDIENSTLEISTER("ElZahlungsdienstleister"),
    GUTHABENKARTE("Guthabenkarte");

    private static final Map<String, PaymentType> CONSTANTS = new HashMap<String, PaymentType>();

    static {
        for (PaymentType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private String value;

    PaymentType(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return this.value;
    }

    @JsonCreator
    public static PaymentType fromString(String value) {
        // HashMap.get accepts a null key and returns null here, so a null payment type ends in the
        // same exception as an unknown one.
        PaymentType constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException("Invalid ZahlartTyp value: " + value);
        } else {
            return constant;
        }
    }
}
