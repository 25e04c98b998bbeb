/*
 * Writes the coin-calculation query's variables: the customer ID as a string, then buys as a JSON
 * array in which TransactionInput_InputAdapter writes each item as an object.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import de.tormetra.mobile.wicloud.client.v2.loyalty.CoinCalculationQuery
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.adapter.TransactionInput_InputAdapter

public object CoinCalculationQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: CoinCalculationQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("customerID")
    StringAdapter.toJson(writer, customScalarAdapters, value.customerID)

    writer.name("buys")
    // list() emits one array element per entry, so an empty buys list is written as [] instead of
    // being omitted.
    TransactionInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.buys)
  }
}
