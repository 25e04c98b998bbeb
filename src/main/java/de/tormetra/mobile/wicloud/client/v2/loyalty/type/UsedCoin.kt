/*
 * Exposes the GraphQL object type named UsedCoin through a companion-held descriptor.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.type

import com.apollographql.apollo.api.ObjectType

class UsedCoin {
  companion object {
    val type: ObjectType = ObjectType.Builder("UsedCoin").build()
  }
}
