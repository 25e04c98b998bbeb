/*
 * Maps the GraphQL Int scalar to kotlin.Int, its 32-bit signed Kotlin counterpart.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskalyAT.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLInt {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(
      name = "Int",
      className = "kotlin.Int"
    )
  }
}
