/*
 * Two card kinds, each carrying a fixed display label that the constructor sets once and getLabel
 * returns.
 */
package com.tormetra.android.pos.wicloud.model.loyaltycard;

import java.io.Serializable;

public enum CustomerCardType implements Serializable {
    CUSTOMER("Kundenkarte"),
    EMPLOYEE("Mitarbeiter-Karte");

    private final String label;

    CustomerCardType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
