/*
 * Maps the Time scalar to kotlin.String, so times stay text rather than a parsed time type.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskalyAT.type

import com.apollographql.apollo.api.CustomScalarType

public class Time {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(
      name = "Time",
      className = "kotlin.String"
    )
  }
}
