/*
 * Defines the schema Mutation object type and the argument definitions for addDeviceByToken,
 * addDeviceRemotely and login, grouped by the prefix in each property name, one shared companion
 * value per argument.
 */
package com.tormetra.android.pos.wicloud.auth.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Mutation {
    companion object {
        public val type = ObjectType.Builder("Mutation").build()

        /**
         * Each Builder takes only the argument name, so a name such as app gets a separate value
         * for each prefix.
         */
        public val __addDeviceByToken_app = CompiledArgumentDefinition.Builder("app").build()

        public val __addDeviceByToken_publicKey =
                CompiledArgumentDefinition.Builder("publicKey").build()

        public val __addDeviceByToken_token = CompiledArgumentDefinition.Builder("token").build()

        /**
         * addDeviceRemotely reuses the app and publicKey names but takes customer and email in
         * place of token.
         */
        public val __addDeviceRemotely_app = CompiledArgumentDefinition.Builder("app").build()

        public val __addDeviceRemotely_customer =
                CompiledArgumentDefinition.Builder("customer").build()

        public val __addDeviceRemotely_email = CompiledArgumentDefinition.Builder("email").build()

        public val __addDeviceRemotely_publicKey =
                CompiledArgumentDefinition.Builder("publicKey").build()

        public val __login_email = CompiledArgumentDefinition.Builder("email").build()

        public val __login_password = CompiledArgumentDefinition.Builder("password").build()

    }
}
