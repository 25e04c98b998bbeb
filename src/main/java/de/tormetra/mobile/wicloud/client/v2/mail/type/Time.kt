/*
 * Declares the Time custom scalar, represented in Kotlin as a plain String.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.type

import com.apollographql.apollo.api.CustomScalarType

class Time {
  companion object {
    val type: CustomScalarType = CustomScalarType(
          name = "Time",
          className = "kotlin.String"
        )
  }
}
