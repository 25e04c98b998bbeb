/*
 * Exposes an Apollo ObjectType named Redeeming, with nothing added to its builder.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.type

import com.apollographql.apollo.api.ObjectType

class Redeeming {
  companion object {
    val type: ObjectType = ObjectType.Builder("Redeeming").build()
  }
}
