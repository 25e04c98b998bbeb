/*
 * Reads and writes the response of the remote device-authorisation mutation, whose only field is
 * the required string addDeviceRemotely.
 */
package com.tormetra.android.pos.wicloud.auth.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.tormetra.android.pos.wicloud.auth.RequestDeviceAuthMutation

public object RequestDeviceAuthMutation_ResponseAdapter {
  public object Data : Adapter<RequestDeviceAuthMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("addDeviceRemotely")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestDeviceAuthMutation.Data {
      // Stays null until the key is read, so an absent key can be detected after the loop.
      var _addDeviceRemotely: String? = null
      while (true) {
        // Index 0 is the only name in RESPONSE_NAMES; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _addDeviceRemotely = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An absent addDeviceRemotely fails through missingField rather than yielding null.
      return RequestDeviceAuthMutation.Data(
        addDeviceRemotely = _addDeviceRemotely ?: missingField(reader, "addDeviceRemotely"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RequestDeviceAuthMutation.Data,
    ) {
      writer.name("addDeviceRemotely")
      // Writes the string value after its name; the surrounding object comes from the caller.
      StringAdapter.toJson(writer, customScalarAdapters, value.addDeviceRemotely)
    }
  }
}
