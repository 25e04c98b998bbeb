/*
 * Schema descriptor that carries only the GraphQL object type name BearerServiceAuth.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly.type

import com.apollographql.apollo.api.ObjectType

class BearerServiceAuth {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "BearerServiceAuth"
    ).build()
  }
}
