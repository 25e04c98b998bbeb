/*
 * Maps GraphQL Float to kotlin.Double, since GraphQL floats are double precision.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskalyAT.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLFloat {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(
      name = "Float",
      className = "kotlin.Double"
    )
  }
}
