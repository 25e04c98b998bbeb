/*
 * Writes the three query variables cashdeskserial, locationID and forceRefresh as name/value
 * pairs, in that fixed order, into the writer's current JSON object, using the String and Boolean
 * adapters from the Apollo library.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.fiskaly.GetTseConfigQuery

object GetTseConfigQuery_VariablesAdapter {
  /**
   * All three values go through non-null adapters, so each is written as a plain string or
   * boolean.
   */
  fun serializeVariables(
    writer: JsonWriter,
    `value`: GetTseConfigQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("cashdeskserial")
    StringAdapter.toJson(writer, customScalarAdapters, value.cashdeskserial)
    writer.name("locationID")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationID)
    writer.name("forceRefresh")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.forceRefresh)
  }
}
