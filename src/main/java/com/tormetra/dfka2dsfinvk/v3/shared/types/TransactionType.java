/*
 * Transaction kinds: "Beleg" plus several "AV"-prefixed variants. Jackson serializes each one as
 * its wire string and deserializes through fromString, which resolves strings via a table built
 * once when the enum loads.
 */
package com.tormetra.dfka2dsfinvk.v3.shared.types;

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

    /**
     * Holds the wire string that getValue returns for JSON, while toString still returns the
     * constant name such as AV_RECHNUNG.
     */
    private String value;
    private static final Map<String, TransactionType> CONSTANTS = new HashMap<String, TransactionType>();

    static {
        for (TransactionType l: values()) {
            CONSTANTS.put(l.value, l);
        }
    }

    private TransactionType(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return value;
    }

    @JsonCreator
    public static TransactionType fromString(String value) {
        TransactionType transactionType = CONSTANTS.get(value);
        if (transactionType == null) {
            throw new IllegalArgumentException("Invalid BonTyp value: " + value);
        }
        return transactionType;
    }
}
