/*
 * Exposes an Apollo ObjectType named Price, with nothing added to its builder.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.type

import com.apollographql.apollo.api.ObjectType

class Price {
  companion object {
    val type: ObjectType = ObjectType.Builder("Price").build()
  }
}
