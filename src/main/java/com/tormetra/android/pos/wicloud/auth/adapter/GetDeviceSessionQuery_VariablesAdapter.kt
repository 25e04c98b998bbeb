/*
 * Writes the device-session query's only variable as a JSON integer named timestamp; the enclosing
 * variables object is opened and closed by the caller.
 */
package com.tormetra.android.pos.wicloud.auth.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter

import com.tormetra.android.pos.wicloud.auth.GetDeviceSessionQuery

public object GetDeviceSessionQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: GetDeviceSessionQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("timestamp")
    IntAdapter.toJson(writer, customScalarAdapters, value.timestamp)
  }
}
