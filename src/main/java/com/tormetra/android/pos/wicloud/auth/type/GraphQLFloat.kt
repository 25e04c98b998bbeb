/*
 * Maps the schema scalar "Float" to kotlin.Double, so decimal values are read as Kotlin doubles.
 */
package com.tormetra.android.pos.wicloud.auth.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLFloat {
    companion object {
        public val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
    }
}
