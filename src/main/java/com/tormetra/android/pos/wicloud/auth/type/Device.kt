/*
 * Exposes the schema object type "Device" as one shared companion value.
 */
package com.tormetra.android.pos.wicloud.auth.type

import com.apollographql.apollo.api.ObjectType

class Device {
    companion object {
        public val type = ObjectType.Builder("Device").build()

    }

}
