/*
 * Declares GraphQL's Int scalar type, mapped to the Kotlin type kotlin.Int.
 */
package de.tormetra.mobile.wicloud.client.v2.cashdesk.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLInt {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
