package com.tormetra.android.pos.wicloud.fiscal.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * The `Int` scalar type represents non-fractional signed whole numeric
 * values. Int can represent values between -(2^31) and 2^31 - 1.
 */
class GraphQLInt {
    companion object {
        /**
         * Kotlin Int covers exactly the 32-bit range, so no value is lost.
         */
        val type: CustomScalarType = CustomScalarType(
            name = "Int",
            className = "kotlin.Int",
        )
    }
}
