/*
 * Enumerates business-case kinds, each carrying a fixed wire string that getValue uses for JSON
 * output and toString uses for text output. A static map built from every constant at class
 * initialisation lets the JsonCreator factory resolve incoming strings in one lookup, so reading
 * and writing use the same text.
 */
package com.tormetra.dfka2dsfinvk.v2.shared.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum BusinessCaseType {

    UMSATZ("Umsatz"),
    PFAND("Pfand"),
    PFAND_RUECKZAHLUNG("PfandRueckzahlung"),
    RABATT("Rabatt"),
    AUFSCHLAG("Aufschlag"),
    ZUSCHUSS_ECHT("ZuschussEcht"),
    ZUSCHUSS_UNECHT("ZuschussUnecht"),
    TRINKGELD_AG("TrinkgeldAG"),
    TRINKGELD_AN("TrinkgeldAN"),
    EINZWECKGUTSCHEIN_KAUF("EinzweckgutscheinKauf"),
    EINZWECKGUTSCHEIN_EINLOESUNG("EinzweckgutscheinEinloesung"),
    MEHRZWECKGUTSCHEIN_KAUF("MehrzweckgutscheinKauf"),
    MEHRZWECKGUTSCHEIN_EINLOESUNG("MehrzweckgutscheinEinloesung"),
    FORDERUNGSENTSTEHUNG("Forderungsentstehung"),
    FORDERUNGSAUFLOESUNG("Forderungsaufloesung"),
    ANZAHLUNGSEINSTELLUNG("Anzahlungseinstellung"),
    ANZAHLUNGSAUFLOESUNG("Anzahlungsaufloesung"),
    ANFANGSBESTAND("Anfangsbestand"),
    PRIVATENTNAHME("Privatentnahme"),
    PRIVATEINLAGE("Privateinlage"),
    GELDTRANSIT("Geldtransit"),
    LOHNZAHLUNG("Lohnzahlung"),
    EINZAHLUNG("Einzahlung"),
    AUSZAHLUNG("Auszahlung"),
    DIFFERENZ_SOLLST("DifferenzSollIst");

    /**
     * Each constant's value must stay unique, because a duplicate would overwrite the earlier
     * entry in the loop below and make that constant unreachable from fromString.
     */
    private static final Map<String, BusinessCaseType> CONSTANTS = new HashMap<String, BusinessCaseType>();

    private String value;

    static {
        for (BusinessCaseType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    BusinessCaseType(String value) {
        this.value = value;
    }

    /**
     * Returns the wire text rather than the constant name, so concatenation or logging shows
     * "PfandRueckzahlung" instead of PFAND_RUECKZAHLUNG.
     */
    @Override
    public String toString() {
        return this.value;
    }

    @JsonValue
    public String getValue() {
        return this.value;
    }

    @JsonCreator
    public static BusinessCaseType fromString(String value) {
        BusinessCaseType constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException("Invalid GvTyp value: " + value);
        } else {
            return constant;
        }
    }
}
