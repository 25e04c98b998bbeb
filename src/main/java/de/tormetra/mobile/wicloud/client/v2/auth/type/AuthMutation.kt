/*
 * Holds the schema descriptor for the GraphQL object type AuthMutation, which declares no key
 * fields.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.type

import com.apollographql.apollo.api.ObjectType

class AuthMutation {
    companion object {
        val type: ObjectType = ObjectType.Builder("AuthMutation").build()
    }
}
