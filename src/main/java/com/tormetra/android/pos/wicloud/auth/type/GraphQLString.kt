/*
 * Maps the schema scalar "String" to kotlin.String through one shared CustomScalarType value.
 */
package com.tormetra.android.pos.wicloud.auth.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLString {
    companion object {
        public val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
    }
}
