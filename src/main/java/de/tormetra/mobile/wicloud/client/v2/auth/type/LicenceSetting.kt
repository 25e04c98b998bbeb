/*
 * Declares the GraphQL object type LicenceSetting by name, with no key fields.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.type

import com.apollographql.apollo.api.ObjectType

class LicenceSetting {
  companion object {
    val type: ObjectType = ObjectType.Builder("LicenceSetting").build()
  }
}
