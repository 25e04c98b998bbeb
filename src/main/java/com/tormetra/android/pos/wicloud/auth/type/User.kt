/*
 * Exposes the GraphQL object type named User to Apollo, declaring no fields.
 */
package com.tormetra.android.pos.wicloud.auth.type

import com.apollographql.apollo.api.ObjectType

class User {
  companion object {
    val type: ObjectType = ObjectType.Builder("User").build()
  }
}
