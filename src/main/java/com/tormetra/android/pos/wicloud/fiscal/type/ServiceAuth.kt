/*
 * Declares the union ServiceAuth, whose only possible member type is BearerServiceAuth.
 */
package com.tormetra.android.pos.wicloud.fiscal.type

import com.apollographql.apollo.api.UnionType

class ServiceAuth {
    companion object {
        val type: UnionType = UnionType("ServiceAuth", *arrayOf(
            BearerServiceAuth.type
        ))
    }
}
