/*
 * Maps the GraphQL custom scalar Time to the Kotlin class kotlin.time.Instant in generated code.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.type

import com.apollographql.apollo.api.CustomScalarType

class Time {
  companion object {
    val type: CustomScalarType = CustomScalarType("Time", "kotlin.time.Instant")
  }
}
