/*
 * Writes the device-registration mutation's variables into a JSON object the caller has opened:
 * token as a string, then publicKey as a nested object through the JsonWebKeyInput input adapter.
 */
package com.tormetra.android.pos.wicloud.auth.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.tormetra.android.pos.wicloud.auth.RegisterDeviceMutation
import com.tormetra.android.pos.wicloud.auth.type.adapter.JsonWebKeyInput_InputAdapter

public object RegisterDeviceMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: RegisterDeviceMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
    writer.name("publicKey")
    // obj() wraps the input adapter, so publicKey is written as its own nested JSON object under
    // this key rather than as loose fields.
    JsonWebKeyInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.publicKey)
  }
}
