package com.tormetra.android.pos.wicloud.fiscal.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * The `Boolean` scalar type represents `true` or `false`.
 */
class GraphQLBoolean {
    companion object {
        /**
         * Name must match the schema scalar; className gives the Kotlin type.
         */
        val type: CustomScalarType = CustomScalarType(
            name = "Boolean",
            className = "kotlin.Boolean",
        )
    }
}
