/*
 * Declares the GraphQL String scalar, mapped to kotlin.String; the unassign-app selections use it
 * for __typename.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLString {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(name =
        "String", className =
        "kotlin.String")
  }
}
