/*
 * Declares the object type TSEConfig, the only TSEConfigResponse member that does not implement
 * Error.
 */
package com.tormetra.android.pos.wicloud.fiscal.type

import com.apollographql.apollo.api.ObjectType

class TSEConfig {
    companion object {
        val type: ObjectType = ObjectType.Builder("TSEConfig").build()
    }
}
