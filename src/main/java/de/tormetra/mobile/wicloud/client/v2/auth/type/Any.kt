/*
 * Maps the GraphQL custom scalar Any to the Kotlin type kotlin.Any.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.type

import com.apollographql.apollo.api.CustomScalarType

class Any {
    companion object {
        val type: CustomScalarType = CustomScalarType("Any", "kotlin.Any")
    }
}
