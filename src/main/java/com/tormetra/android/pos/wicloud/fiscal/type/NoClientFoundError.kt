/*
 * Declares the object type NoClientFoundError, which implements Error and is one of four
 * TSEConfigResponse union members.
 */
package com.tormetra.android.pos.wicloud.fiscal.type

import com.apollographql.apollo.api.ObjectType

class NoClientFoundError {
    companion object {
        val type: ObjectType = ObjectType.Builder("NoClientFoundError").interfaces(listOf(
            Error.type
        )).build()
    }
}
