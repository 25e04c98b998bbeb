/*
 * Declares the object type InternalServerError, which implements Error and is one of four
 * TSEConfigResponse union members.
 */
package com.tormetra.android.pos.wicloud.fiscal.type

import com.apollographql.apollo.api.ObjectType

class InternalServerError {
    companion object {
        val type: ObjectType = ObjectType.Builder("InternalServerError").interfaces(listOf(
            Error.type
        )).build()
    }
}
