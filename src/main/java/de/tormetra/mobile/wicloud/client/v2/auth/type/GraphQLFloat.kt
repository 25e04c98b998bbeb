/*
 * Maps the built-in GraphQL scalar Float to kotlin.Double, not kotlin.Float, on the Kotlin side.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLFloat {
    companion object {
        val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
    }
}
