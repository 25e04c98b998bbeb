/*
 * Describes the GraphQL object type DeviceMutation together with the four argument definitions of
 * its addByToken field: publicKey, app, token and cashdeskNumber.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class DeviceMutation {
    companion object {
        /**
         * Each definition carries only the argument name, because no builder call sets any other
         * property.
         */
        val __addByToken_publicKey: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("publicKey").build()
        val __addByToken_app: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("app").build()
        val __addByToken_token: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("token").build()
        val __addByToken_cashdeskNumber: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("cashdeskNumber").build()

        val type: ObjectType = ObjectType.Builder("DeviceMutation").build()
    }
}
