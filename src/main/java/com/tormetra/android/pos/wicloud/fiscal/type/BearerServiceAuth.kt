/*
 * Declares the GraphQL object type BearerServiceAuth, the sole member of the ServiceAuth union.
 */
package com.tormetra.android.pos.wicloud.fiscal.type

import com.apollographql.apollo.api.ObjectType

class BearerServiceAuth {
    companion object {
        val type: ObjectType = ObjectType.Builder("BearerServiceAuth").build()
    }
}
