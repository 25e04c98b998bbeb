/*
 * Enumerates business-case kinds, each tied to a fixed wire string used for JSON in both
 * directions and for toString. fromString resolves input through a table filled once when the
 * class is initialized.
 */
package com.tormetra.dfka2dsfinvk.v3.shared.types;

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

    private String value;
    /**
     * The table is keyed by wire string, not by constant name, so "PfandRueckzahlung" resolves but
     * "PFAND_RUECKZAHLUNG" does not.
     */
    private static final Map<String, BusinessCaseType> CONSTANTS = new HashMap<String, BusinessCaseType>();

    static {
        // The table is filled here rather than in the constructor, since enum constants are built
        // before this class's other static fields are initialized.
        for (BusinessCaseType l: values()) {
            CONSTANTS.put(l.value, l);
        }
    }

    private BusinessCaseType(String value) {
        this.value = value;
    }

    /**
     * String concatenation and logging show the wire value, for example "TrinkgeldAG" instead of
     * TRINKGELD_AG.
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
        BusinessCaseType businessCaseType = CONSTANTS.get(value);
        if (businessCaseType == null) {
            throw new IllegalArgumentException("Invalid GvTyp value: " + value);
        }
        return businessCaseType;
    }
}
