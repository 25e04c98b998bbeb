/*
 * Declares the GraphQL Float scalar, mapped to kotlin.Double rather than kotlin.Float, for
 * compiled field types.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLFloat {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(name =
        "Float", className =
        "kotlin.Double")
  }
}
