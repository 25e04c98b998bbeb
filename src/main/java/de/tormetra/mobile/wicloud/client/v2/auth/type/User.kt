/*
 * Declares the GraphQL object type named "User" as a shared companion value.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.type

import com.apollographql.apollo.api.ObjectType

class User {
    companion object {
        val type = ObjectType.Builder("User").build()
    }
}
