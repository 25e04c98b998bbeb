/*
 * Declares the GraphQL interface DefaultTSE, which FiskalyTSE lists among its implemented
 * interfaces.
 */
package com.tormetra.android.pos.wicloud.fiscal.type

import com.apollographql.apollo.api.InterfaceType

class DefaultTSE {
    companion object {
        val type: InterfaceType = InterfaceType.Builder("DefaultTSE").build()
    }
}
