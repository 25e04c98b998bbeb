package de.tormetra.mobile.wicloud.client.v2.coupon.type

import com.apollographql.apollo.api.ObjectType

/**
 * Exposes an Apollo ObjectType named UnuseCouponsResult, with nothing added to its builder.
 */
class UnuseCouponsResult {
  companion object {
    val type: ObjectType = ObjectType.Builder("UnuseCouponsResult").build()
  }
}
