/*
 * Three fixed gender values with no labels or data attached.
 */
package com.tormetra.android.pos.wicloud.model.loyaltycard;

public enum Gender {
    MALE, FEMALE, DIVERSE;
}
