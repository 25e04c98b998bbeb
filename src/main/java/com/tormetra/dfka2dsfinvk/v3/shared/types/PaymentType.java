/*
 * Payment kinds with JSON wire strings: Jackson writes getValue and reads through fromString, an
 * exact lookup in a table built when the class is initialized.
 */
package com.tormetra.dfka2dsfinvk.v3.shared.types;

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

    private String value;
    private static final Map<String, PaymentType> CONSTANTS = new HashMap<String, PaymentType>();

    static {
        for (PaymentType l : values()) {
            CONSTANTS.put(l.value, l);
        }
    }

    private PaymentType(String value) {
        this.value = value;
    }

    /**
     * toString is not overridden, so EC_KARTE prints as "EC_KARTE" while JSON carries "ECKarte".
     */
    @JsonValue
    public String getValue() {
        return value;
    }

    @JsonCreator
    public static PaymentType fromString(String value) {
        PaymentType zahlartTyp = CONSTANTS.get(value);
        if (zahlartTyp == null) {
            throw new IllegalArgumentException("Invalid ZahlartTyp value: " + value);
        }
        return zahlartTyp;
    }
}
