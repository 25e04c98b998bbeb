/*
 * Writes the four variables of GetScuConfigQuery as name/value pairs into a JSON object that the
 * caller has already opened.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskalyAT.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import de.tormetra.mobile.wicloud.client.v2.fiskalyAT.GetScuConfigQuery

object GetScuConfigQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GetScuConfigQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The three identifiers are written as JSON strings in this fixed order: cashdeskserial,
    // locationID, wiuuid.
    writer.name("cashdeskserial")
    StringAdapter.toJson(writer, customScalarAdapters, value.cashdeskserial)

    writer.name("locationID")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationID)

    writer.name("wiuuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.wiuuid)

    // forceRefresh is the only boolean variable. It is written through BooleanAdapter as true or
    // false.
    writer.name("forceRefresh")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.forceRefresh)
  }
}
