package com.tormetra.android.pos.wicloud.fiscal.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * The `Float` scalar type represents signed double-precision fractional
 * values as specified by IEEE 754.
 */
class GraphQLFloat {
    companion object {
        /**
         * Mapped to Double, not Float, to keep full double precision.
         */
        val type: CustomScalarType = CustomScalarType(
            name = "Float",
            className = "kotlin.Double",
        )
    }
}
