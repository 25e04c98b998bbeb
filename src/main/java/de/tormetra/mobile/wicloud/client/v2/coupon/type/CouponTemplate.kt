/*
 * Gives the CouponTemplate object type by name to field definitions in selection trees.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.type

import com.apollographql.apollo.api.ObjectType

/**
 * GraphQL type: CouponTemplate
 */
public class CouponTemplate {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "CouponTemplate").build()
  }
}
