/*
 * Classifies a transaction record by type, with each constant carrying the exact wire string JSON
 * uses. The JsonCreator factory resolves incoming text through a map built once from values() at
 * class load, and getValue supplies the text on output. Both directions read the same field, so
 * they always agree.
 */
package com.tormetra.dfka2dsfinvk.v2.shared.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum TransactionType {

    BELEG("Beleg"),
    AV_RECHNUNG("AVRechnung"),
    AV_TRANSFER("AVTransfer"),
    AV_BESTELLUNG("AVBestellung"),
    AV_TRAINING("AVTraining"),
    AV_BELEGSTORNO("AVBelegstorno"),
    AV_BELEGABBRUCH("AVBelegabbruch"),
    AV_SACHBEZUG("AVSachbezug"),
    AV_SONSTIGE("AVSonstige");

    private static final Map<String, TransactionType> CONSTANTS = new HashMap<String, TransactionType>();

    static {
        for (TransactionType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private String value;

    TransactionType(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return this.value;
    }

    @JsonCreator
    public static TransactionType fromString(String value) {
        // The lookup is case-sensitive and exact, so "AVRechnung" resolves but "AvRechnung"
        // throws.
        TransactionType constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException("Invalid BonTyp value: " + value);
        } else {
            return constant;
        }
    }

}
