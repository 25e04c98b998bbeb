/*
 * Exposes an Apollo ObjectType named FailedCoupon, with nothing added to its builder.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.type

import com.apollographql.apollo.api.ObjectType

class FailedCoupon {
  companion object {
    val type: ObjectType = ObjectType.Builder("FailedCoupon").build()
  }
}
