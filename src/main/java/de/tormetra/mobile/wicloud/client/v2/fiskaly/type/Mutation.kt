/*
 * Exposes only the schema descriptor for the root type named Mutation.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly.type

import com.apollographql.apollo.api.ObjectType

class Mutation {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "Mutation"
    ).build()
  }
}
