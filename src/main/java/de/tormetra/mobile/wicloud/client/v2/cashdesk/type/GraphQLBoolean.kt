/*
 * Declares GraphQL's Boolean scalar type, mapped to the Kotlin type kotlin.Boolean for generated
 * code.
 */
package de.tormetra.mobile.wicloud.client.v2.cashdesk.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLBoolean {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
