package de.tormetra.mobile.wicloud.client.v2.coupon.type

import com.apollographql.apollo.api.ObjectType

/**
 * Exposes an Apollo ObjectType named UsedCoupon, with nothing added to its builder.
 */
class UsedCoupon {
  companion object {
    val type: ObjectType = ObjectType.Builder("UsedCoupon").build()
  }
}
