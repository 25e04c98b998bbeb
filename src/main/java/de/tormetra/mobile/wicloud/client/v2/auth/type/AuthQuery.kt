/*
 * Holds the schema descriptor for the GraphQL object type AuthQuery, which declares no key fields.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.type

import com.apollographql.apollo.api.ObjectType

class AuthQuery {
    companion object {
        val type: ObjectType = ObjectType.Builder("AuthQuery").build()
    }
}
