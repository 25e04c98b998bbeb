/*
 * Declares the ProductModule object type; its id key field lets Apollo's normalized cache identify
 * records.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.type

import com.apollographql.apollo.api.ObjectType

class ProductModule {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProductModule").keyFields(listOf("id")).build()
  }
}
