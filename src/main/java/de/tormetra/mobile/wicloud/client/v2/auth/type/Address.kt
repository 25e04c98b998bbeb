/*
 * Holds the schema descriptor for the GraphQL object type Address, whose objects are identified by
 * their id field.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.type

import com.apollographql.apollo.api.ObjectType

class Address {
    companion object {
        val type: ObjectType = ObjectType.Builder("Address").keyFields(listOf("id")).build()
    }
}
