/*
 * Maps the GraphQL custom scalar DateTime to kotlin.time.Instant on the Kotlin side.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.type

import com.apollographql.apollo.api.CustomScalarType

class DateTime {
    companion object {
        val type: CustomScalarType = CustomScalarType("DateTime", "kotlin.time.Instant")
    }
}
