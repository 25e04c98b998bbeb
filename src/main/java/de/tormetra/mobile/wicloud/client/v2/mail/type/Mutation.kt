/*
 * Describes the schema object type named Mutation, by name only.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.type

import com.apollographql.apollo.api.ObjectType

class Mutation {
  companion object {
    val type: ObjectType = ObjectType.Builder("Mutation").build()
  }
}
