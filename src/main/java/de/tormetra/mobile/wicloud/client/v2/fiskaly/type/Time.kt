/*
 * Binds the custom Time scalar to kotlin.String, so times are typed as plain strings, not
 * date-time objects.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly.type

import com.apollographql.apollo.api.CustomScalarType

class Time {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      name = "Time",
      className = "kotlin.String"
    )
  }
}
