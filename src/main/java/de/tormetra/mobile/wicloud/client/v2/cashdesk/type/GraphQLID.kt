/*
 * Declares GraphQL's ID scalar, mapped to kotlin.String; customerID in the result uses it.
 */
package de.tormetra.mobile.wicloud.client.v2.cashdesk.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLID {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
