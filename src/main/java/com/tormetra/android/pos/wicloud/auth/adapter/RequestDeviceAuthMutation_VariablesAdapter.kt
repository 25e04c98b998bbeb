/*
 * Writes the remote device-auth mutation's email, customerId and publicKey variables into a JSON
 * object the caller has opened, with the two strings going through StringAdapter and the key
 * through the JsonWebKeyInput input adapter.
 */
package com.tormetra.android.pos.wicloud.auth.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.tormetra.android.pos.wicloud.auth.RequestDeviceAuthMutation
import com.tormetra.android.pos.wicloud.auth.type.adapter.JsonWebKeyInput_InputAdapter

public object RequestDeviceAuthMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: RequestDeviceAuthMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    // customerId is the variable name that RequestDeviceAuthMutationSelections binds to the
    // customer argument, so the two names must change together.
    writer.name("customerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.customerId)
    writer.name("publicKey")
    JsonWebKeyInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.publicKey)
  }
}
