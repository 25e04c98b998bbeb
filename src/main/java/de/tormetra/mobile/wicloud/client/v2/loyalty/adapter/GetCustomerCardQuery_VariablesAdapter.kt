/*
 * Writes customerID and then cardID as variables into an object the caller opened; neither can be
 * left out.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.loyalty.GetCustomerCardQuery

public object GetCustomerCardQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: GetCustomerCardQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Each name call must be followed by exactly one value before the next name, so these calls
    // stay paired in this order.
    writer.name("customerID")
    StringAdapter.toJson(writer, customScalarAdapters, value.customerID)
    writer.name("cardID")
    StringAdapter.toJson(writer, customScalarAdapters, value.cardID)
  }
}
