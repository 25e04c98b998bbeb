/*
 * Declares the GraphQL Boolean scalar, mapped to kotlin.Boolean, for use in compiled field types.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLBoolean {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(name =
        "Boolean", className =
        "kotlin.Boolean")
  }
}
