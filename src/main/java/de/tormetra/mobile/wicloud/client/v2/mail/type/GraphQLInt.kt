/*
 * Declares the GraphQL Int scalar, mapped to kotlin.Int, for use in compiled field types.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLInt {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(name =
        "Int", className =
        "kotlin.Int")
  }
}
