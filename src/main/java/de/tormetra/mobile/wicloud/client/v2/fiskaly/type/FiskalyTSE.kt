/*
 * Exposes only a schema descriptor naming the GraphQL object type FiskalyTSE.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly.type

import com.apollographql.apollo.api.ObjectType

class FiskalyTSE {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "FiskalyTSE"
    ).build()
  }
}
