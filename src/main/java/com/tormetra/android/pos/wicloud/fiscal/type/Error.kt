/*
 * Declares the GraphQL interface Error, implemented by InternalServerError, NoClientFoundError and
 * UnauthorizedError.
 */
package com.tormetra.android.pos.wicloud.fiscal.type

import com.apollographql.apollo.api.InterfaceType

class Error {
    companion object {
        val type: InterfaceType = InterfaceType.Builder("Error").build()
    }
}
