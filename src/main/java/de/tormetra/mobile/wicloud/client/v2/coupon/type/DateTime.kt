/*
 * Declares the DateTime custom scalar and maps its values to the Kotlin class kotlin.time.Instant.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * GraphQL scalar: DateTime
 */
public class DateTime {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(
      name = "DateTime",
      className = "kotlin.time.Instant"
    )
  }
}
