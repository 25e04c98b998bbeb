package com.tormetra.android.pos.wicloud.fiscal.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * The `String` scalar type represents textual data, represented as UTF-8
 * character sequences. The String type is most often used by GraphQL to
 * represent free-form human-readable text.
 */
class GraphQLString {
    companion object {
        /**
         * Shares the kotlin.String mapping with ID; the two differ only by schema name.
         */
        val type: CustomScalarType = CustomScalarType(
            name = "String",
            className = "kotlin.String",
        )
    }
}
