/*
 * Maps the GraphQL ID scalar to kotlin.String, so identifiers arrive as text.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskalyAT.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLID {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(name = "ID", className = "kotlin.String")
  }
}
