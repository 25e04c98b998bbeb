package com.tormetra.dfka2dsfinvk.v3.shared.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

/**
 * ISO 3166-1 alpha-3 country code, e.g. "DEU". The codes are those the platform knows.
 */
public final class CountryCode {

    private static final Map<String, CountryCode> CONSTANTS = new HashMap<String, CountryCode>();

    static {
        for (String alpha2 : Locale.getISOCountries()) {
            try {
                String alpha3 = new Locale("", alpha2).getISO3Country();
                if (!alpha3.isEmpty()) CONSTANTS.put(alpha3, new CountryCode(alpha3));
            } catch (MissingResourceException e) {
                // no alpha-3 code known for this country
            }
        }
    }

    private final String value;

    private CountryCode(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return value;
    }

    /**
     * Exact match of an alpha-3 code; unknown text or null throws.
     */
    @JsonCreator
    public static CountryCode fromString(String value) {
        CountryCode countryCode = CONSTANTS.get(value);
        if (countryCode == null) {
            throw new IllegalArgumentException("Invalid CountryCode value: " + value);
        }
        return countryCode;
    }

    @Override
    public String toString() {
        return value;
    }
}
