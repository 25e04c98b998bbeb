/*
 * Writes the use-coins mutation's variables as three name/value pairs, customerID and
 * customerCardID as strings and amount as an Int, in that fixed order. No enclosing object is
 * begun or ended here, so the caller must open it before this call and close it after.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.loyalty.UseCoinsMutation

object UseCoinsMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: UseCoinsMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("customerID")
    StringAdapter.toJson(writer, customScalarAdapters, value.customerID)

    writer.name("customerCardID")
    StringAdapter.toJson(writer, customScalarAdapters, value.customerCardID)

    writer.name("amount")
    IntAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
