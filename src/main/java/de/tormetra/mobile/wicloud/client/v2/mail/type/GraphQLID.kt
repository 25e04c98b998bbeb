/*
 * Declares the GraphQL ID scalar, mapped to kotlin.String, so identifiers are handled as plain
 * text.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLID {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(name =
        "ID", className =
        "kotlin.String")
  }
}
