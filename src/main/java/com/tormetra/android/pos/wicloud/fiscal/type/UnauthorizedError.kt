/*
 * Declares the object type UnauthorizedError, which implements Error and is one of four
 * TSEConfigResponse union members.
 */
package com.tormetra.android.pos.wicloud.fiscal.type

import com.apollographql.apollo.api.ObjectType

class UnauthorizedError {
    companion object {
        val type: ObjectType = ObjectType.Builder("UnauthorizedError").interfaces(listOf(
            Error.type
        )).build()
    }
}
