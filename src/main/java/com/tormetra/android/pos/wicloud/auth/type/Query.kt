/*
 * Defines the schema Query object type and its single argument definition, timestamp, under the
 * deviceSession prefix.
 */
package com.tormetra.android.pos.wicloud.auth.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Query {
    companion object {
        public val type = ObjectType.Builder("Query").build()

        public val __deviceSession_timestamp =
                CompiledArgumentDefinition.Builder("timestamp").build()

    }
}
