/*
 * Exposes the CustomerCardTypeCoupon GraphQL object type as a name-only ObjectType in the
 * companion, with no fields declared.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.type

import com.apollographql.apollo.api.ObjectType

/**
 * Coupons
 */
public class CustomerCardTypeCoupon {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(
      name = "CustomerCardTypeCoupon"
    ).build()
  }
}
