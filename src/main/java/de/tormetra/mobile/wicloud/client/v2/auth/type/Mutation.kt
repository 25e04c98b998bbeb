/*
 * Declares the GraphQL object type named Mutation, with no key fields.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.type

import com.apollographql.apollo.api.ObjectType

class Mutation {
  companion object {
    val type: ObjectType = ObjectType.Builder("Mutation").build()
  }
}
