/*
 * Maps the schema scalar "ID" to kotlin.String, so identifiers are handled as plain strings.
 */
package com.tormetra.android.pos.wicloud.auth.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLID {
    companion object {
        public val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
    }
}
