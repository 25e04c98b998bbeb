/*
 * Lists the TSE signature algorithms, each tied to its exact JSON text, and maps between that text
 * and the constants.
 */
package com.tormetra.dfka2dsfinvk.v3.shared.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Signature algorithm of a TSE (BSI TR-03111 names).
 */
public enum SignatureAlgorithm {
    /**
     * The ecdsa and ecsdsa names differ by one letter but are separate constants; matching
     * compares the whole name, so they never get confused.
     */
    ECDSA_PLAIN_SHA224("ecdsa-plain-SHA224"),
    ECDSA_PLAIN_SHA256("ecdsa-plain-SHA256"),
    ECDSA_PLAIN_SHA384("ecdsa-plain-SHA384"),
    ECDSA_PLAIN_SHA512("ecdsa-plain-SHA512"),
    ECDSA_PLAIN_SHA3_224("ecdsa-plain-SHA3-224"),
    ECDSA_PLAIN_SHA3_256("ecdsa-plain-SHA3-256"),
    ECDSA_PLAIN_SHA3_384("ecdsa-plain-SHA3-384"),
    ECDSA_PLAIN_SHA3_512("ecdsa-plain-SHA3-512"),
    ECSDSA_PLAIN_SHA224("ecsdsa-plain-SHA224"),
    ECSDSA_PLAIN_SHA256("ecsdsa-plain-SHA256"),
    ECSDSA_PLAIN_SHA384("ecsdsa-plain-SHA384"),
    ECSDSA_PLAIN_SHA512("ecsdsa-plain-SHA512"),
    ECSDSA_PLAIN_SHA3_224("ecsdsa-plain-SHA3-224"),
    ECSDSA_PLAIN_SHA3_256("ecsdsa-plain-SHA3-256"),
    ECSDSA_PLAIN_SHA3_384("ecsdsa-plain-SHA3-384"),
    ECSDSA_PLAIN_SHA3_512("ecsdsa-plain-SHA3-512");

    /**
     * The exact text written to JSON, and the text fromString compares against.
     */
    private final String value;

    SignatureAlgorithm(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return value;
    }

    /**
     * Ignores surrounding whitespace and letter case; null or unknown text throws.
     */
    @JsonCreator
    public static SignatureAlgorithm fromString(String value) {
        // A null value skips the loop and falls through to the exception, whose message then reads
        // null.
        if (value != null) {
            for (SignatureAlgorithm algorithm : values()) {
                // Matches " ECDSA-PLAIN-sha256 " to ECDSA_PLAIN_SHA256, which is written back as
                // ecdsa-plain-SHA256; the constant name ECDSA_PLAIN_SHA256 itself does not match,
                // since the texts use hyphens.
                if (algorithm.value.equalsIgnoreCase(value.trim())) {
                    return algorithm;
                }
            }
        }
        throw new IllegalArgumentException("Invalid SignatureAlgorithm value: " + value);
    }
}
