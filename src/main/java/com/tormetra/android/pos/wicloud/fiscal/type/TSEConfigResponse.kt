/*
 * Declares the union TSEConfigResponse: either a TSEConfig or one of three object types
 * implementing Error, listed alphabetically.
 */
package com.tormetra.android.pos.wicloud.fiscal.type

import com.apollographql.apollo.api.UnionType

class TSEConfigResponse {
    companion object {
        val type: UnionType = UnionType("TSEConfigResponse", *arrayOf(
            InternalServerError.type,
            NoClientFoundError.type,
            TSEConfig.type,
            UnauthorizedError.type
        ))
    }
}
