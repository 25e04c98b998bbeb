/*
 * Gives the Coupon object type by name to field definitions in selection trees.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.type

import com.apollographql.apollo.api.ObjectType

/**
 * GraphQL type: Coupon
 */
public class Coupon {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Coupon").build()
  }
}
