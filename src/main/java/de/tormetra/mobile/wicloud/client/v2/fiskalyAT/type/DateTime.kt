/*
 * Maps the DateTime scalar to kotlin.time.Instant; only the class name is recorded here.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskalyAT.type

import com.apollographql.apollo.api.CustomScalarType

public class DateTime {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(
      name = "DateTime",
      className = "kotlin.time.Instant"
    )
  }
}
