/*
 * Exposes only a schema descriptor naming the GraphQL object type TSEConfig.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly.type

import com.apollographql.apollo.api.ObjectType

class TSEConfig {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "TSEConfig"
    ).build()
  }
}
