/*
 * Declares the GraphQL object type named Query, with no key fields.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.type

import com.apollographql.apollo.api.ObjectType

class Query {
  companion object {
    val type: ObjectType = ObjectType.Builder("Query").build()
  }
}
