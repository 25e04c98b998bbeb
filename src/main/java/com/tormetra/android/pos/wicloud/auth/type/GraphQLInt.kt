/*
 * Maps the schema scalar "Int" to kotlin.Int through one shared CustomScalarType value.
 */
package com.tormetra.android.pos.wicloud.auth.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLInt {
    companion object {
        public val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
    }
}
