package de.tormetra.mobile.wicloud.client.v2.coupon.type

import com.apollographql.apollo.api.ObjectType

/**
 * Exposes an Apollo ObjectType named UseCouponsResult, with nothing added to its builder.
 */
class UseCouponsResult {
  companion object {
    val type: ObjectType = ObjectType.Builder("UseCouponsResult").build()
  }
}
