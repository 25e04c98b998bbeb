/*
 * Exposes an Apollo ObjectType named SalesUnit, with nothing added to its builder.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.type

import com.apollographql.apollo.api.ObjectType

class SalesUnit {
  companion object {
    val type: ObjectType = ObjectType.Builder("SalesUnit").build()
  }
}
