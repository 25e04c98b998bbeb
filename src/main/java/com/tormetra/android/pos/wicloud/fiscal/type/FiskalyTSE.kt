/*
 * Declares the object type FiskalyTSE, which implements DefaultTSE and is the only member of union
 * TSE.
 */
package com.tormetra.android.pos.wicloud.fiscal.type

import com.apollographql.apollo.api.ObjectType

class FiskalyTSE {
    companion object {
        val type: ObjectType = ObjectType.Builder("FiskalyTSE").interfaces(listOf(
            DefaultTSE.type
        )).build()
    }
}
