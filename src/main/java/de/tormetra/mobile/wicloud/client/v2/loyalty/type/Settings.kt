/*
 * Declares the schema's Settings object type by its name alone.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.type

import com.apollographql.apollo.api.ObjectType

class Settings {
  companion object {
    val type: ObjectType = ObjectType.Builder("Settings").build()
  }
}
