/*
 * Maps the schema scalar "Boolean" to kotlin.Boolean through one shared CustomScalarType value.
 */
package com.tormetra.android.pos.wicloud.auth.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLBoolean {
    companion object {
        public val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
    }
}
