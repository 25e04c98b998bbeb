package de.tormetra.mobile.wicloud.client.v2.loyalty.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * A DateTime is an instant in time
 */
class DateTime {
  companion object {
    /**
     * Values of this scalar are held as kotlin.time.Instant on the client.
     */
    val type: CustomScalarType = CustomScalarType("DateTime", "kotlin.time.Instant")
  }
}
