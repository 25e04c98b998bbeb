/*
 * Writes the single variable of GetServiceAuthQuery into the request JSON as a string.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.fiskaly.GetServiceAuthQuery

public object GetServiceAuthQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: GetServiceAuthQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // This key must equal the name used by CompiledVariable("cashdeskserial") in the query's
    // selections, or the tseConfig argument does not bind to this value.
    writer.name("cashdeskserial")
    StringAdapter.toJson(writer, customScalarAdapters, value.cashdeskserial)
  }
}
