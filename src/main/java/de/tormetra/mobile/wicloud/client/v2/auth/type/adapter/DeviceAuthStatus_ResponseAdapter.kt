/*
 * Converts the DeviceAuthStatus enum to and from its JSON string form. Reading passes the raw
 * string to safeValueOf, and writing emits the enum's rawValue.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.auth.type.DeviceAuthStatus

public object DeviceAuthStatus_ResponseAdapter : Adapter<DeviceAuthStatus> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceAuthStatus {
    // The !! rejects a null result from nextString, so this adapter has no null case of its own.
    val rawValue = reader.nextString()!!
    return DeviceAuthStatus.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeviceAuthStatus,
  ) {
    // Writes rawValue, the string form, rather than the Kotlin constant name.
    writer.value(value.rawValue)
  }
}
