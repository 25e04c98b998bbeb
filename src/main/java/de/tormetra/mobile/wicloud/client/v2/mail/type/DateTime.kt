/*
 * Declares the DateTime custom scalar, whose values map to the Kotlin class kotlin.time.Instant.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.type

import com.apollographql.apollo.api.CustomScalarType

public class DateTime {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(name =
        "DateTime", className =
        "kotlin.time.Instant")
  }
}
