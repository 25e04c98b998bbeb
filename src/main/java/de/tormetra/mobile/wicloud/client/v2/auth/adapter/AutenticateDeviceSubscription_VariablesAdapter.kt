/*
 * Writes the variables of AutenticateDeviceSubscription as JSON name/value pairs. `app` is written
 * as a required string. `key` is written as a nested object through JSONWebKeyInput_InputAdapter.
 * `callbackURL` is written only when the caller supplied it.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

import de.tormetra.mobile.wicloud.client.v2.auth.AutenticateDeviceSubscription
import de.tormetra.mobile.wicloud.client.v2.auth.type.adapter.JSONWebKeyInput_InputAdapter

public object AutenticateDeviceSubscription_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: AutenticateDeviceSubscription,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("app")
    StringAdapter.toJson(writer, customScalarAdapters, value.app)
    writer.name("key")
    JSONWebKeyInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.key)
    // An Absent callbackURL writes no key at all. Present(null) writes the key with an explicit
    // JSON null through NullableStringAdapter.
    if (value.callbackURL is Optional.Present) {
      writer.name("callbackURL")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, (value.callbackURL as Optional.Present))
    }
  }
}
