/*
 * Writes the query's variables as a single cardID entry into an object the caller has already
 * opened.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.loyalty.GetUsedCoinsQuery

public object GetUsedCoinsQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: GetUsedCoinsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // cardID is a non-null String here, so the key is always present in the output.
    writer.name("cardID")
    StringAdapter.toJson(writer, customScalarAdapters, value.cardID)
  }
}
