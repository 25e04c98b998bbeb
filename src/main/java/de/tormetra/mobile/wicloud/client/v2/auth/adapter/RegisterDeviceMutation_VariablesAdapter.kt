/*
 * Writes the variables of RegisterDeviceMutation as JSON name/value pairs. token and publicKey are
 * written every time, while cashdesknumber is written only when its Optional holds a value.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

import de.tormetra.mobile.wicloud.client.v2.auth.RegisterDeviceMutation
import de.tormetra.mobile.wicloud.client.v2.auth.type.adapter.JSONWebKeyInput_InputAdapter

public object RegisterDeviceMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: RegisterDeviceMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
    writer.name("publicKey")
    JSONWebKeyInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.publicKey)
    // If cashdesknumber is Absent, its key is left out entirely. A Present value holding null is
    // still written, as an explicit JSON null.
    if (value.cashdesknumber is Optional.Present) {
      writer.name("cashdesknumber")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cashdesknumber)
    }
  }
}
