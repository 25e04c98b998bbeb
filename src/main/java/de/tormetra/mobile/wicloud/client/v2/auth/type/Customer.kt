/*
 * Holds the schema descriptor for the GraphQL object type Customer, whose objects are identified
 * by their id field.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.type

import com.apollographql.apollo.api.ObjectType

class Customer {
    companion object {
        val type: ObjectType = ObjectType.Builder("Customer").keyFields(listOf("id")).build()
    }
}
