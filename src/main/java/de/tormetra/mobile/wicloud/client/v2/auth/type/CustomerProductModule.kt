/*
 * Holds the schema descriptor for the GraphQL object type CustomerProductModule, whose objects are
 * identified by their id field.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.type

import com.apollographql.apollo.api.ObjectType

class CustomerProductModule {
    companion object {
        val type: ObjectType = ObjectType.Builder("CustomerProductModule").keyFields(listOf("id")).build()
    }
}
