/*
 * An empty abstract root that makes every loyalty card model Serializable.
 */
package com.tormetra.android.pos.wicloud.model.loyaltycard;

import java.io.Serializable;

public abstract class LoyaltyCardBase implements Serializable {
}
