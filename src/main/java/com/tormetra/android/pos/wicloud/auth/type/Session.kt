/*
 * Exposes the GraphQL object type named Session to Apollo, declaring no fields.
 */
package com.tormetra.android.pos.wicloud.auth.type

import com.apollographql.apollo.api.ObjectType

class Session {
  companion object {
    val type: ObjectType = ObjectType.Builder("Session").build()
  }
}
