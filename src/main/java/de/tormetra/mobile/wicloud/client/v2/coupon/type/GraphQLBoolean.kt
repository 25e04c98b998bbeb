/*
 * Maps the GraphQL scalar Boolean to kotlin.Boolean through an Apollo CustomScalarType.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
