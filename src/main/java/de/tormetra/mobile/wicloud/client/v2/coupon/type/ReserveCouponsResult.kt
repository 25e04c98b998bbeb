/*
 * Exposes an Apollo ObjectType named ReserveCouponsResult, with nothing added to its builder.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.type

import com.apollographql.apollo.api.ObjectType

class ReserveCouponsResult {
  companion object {
    val type: ObjectType = ObjectType.Builder("ReserveCouponsResult").build()
  }
}
