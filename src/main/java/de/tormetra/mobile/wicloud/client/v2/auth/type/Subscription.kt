/*
 * Declares the Subscription object type and the three argument definitions of its
 * authenticateDevice field, which compiled selections reference through these constants.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Subscription {
  companion object {
    /**
     * Each builder records only the argument name and sets no other options.
     */
    val __authenticateDevice_publicKey: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("publicKey").build()

    val __authenticateDevice_app: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("app").build()

    val __authenticateDevice_callbackURL: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("callbackURL").build()

    val type: ObjectType = ObjectType.Builder("Subscription").build()

  }
}
