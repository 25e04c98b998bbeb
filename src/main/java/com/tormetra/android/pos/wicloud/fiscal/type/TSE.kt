/*
 * Declares the union TSE, whose only possible member is the object type FiskalyTSE.
 */
package com.tormetra.android.pos.wicloud.fiscal.type

import com.apollographql.apollo.api.UnionType

class TSE {
    companion object {
        val type: UnionType = UnionType("TSE", *arrayOf(
            FiskalyTSE.type
        ))
    }
}
