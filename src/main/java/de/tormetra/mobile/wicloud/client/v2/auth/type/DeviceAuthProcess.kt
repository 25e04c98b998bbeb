/*
 * Holds the schema descriptor for the GraphQL object type DeviceAuthProcess, which declares no key
 * fields.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.type

import com.apollographql.apollo.api.ObjectType

class DeviceAuthProcess {
    companion object {
        val type: ObjectType = ObjectType.Builder("DeviceAuthProcess").build()
    }
}
