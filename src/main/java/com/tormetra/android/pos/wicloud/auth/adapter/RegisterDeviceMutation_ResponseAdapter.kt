/*
 * Reads and writes the device-registration mutation's response, whose only field is the required
 * Boolean addDeviceByToken.
 */
package com.tormetra.android.pos.wicloud.auth.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.tormetra.android.pos.wicloud.auth.RegisterDeviceMutation

public object RegisterDeviceMutation_ResponseAdapter {
  public object Data : Adapter<RegisterDeviceMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("addDeviceByToken")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterDeviceMutation.Data {
      // Starts as null so that an absent key can be told apart from a false value.
      var _addDeviceByToken: Boolean? = null
      while (true) {
        // Index 0 is the only name; any other selectName result stops reading.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _addDeviceByToken = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A response lacking addDeviceByToken fails through missingField, while false passes through
      // as a normal result.
      return RegisterDeviceMutation.Data(
        addDeviceByToken = _addDeviceByToken ?: missingField(reader, "addDeviceByToken"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RegisterDeviceMutation.Data,
    ) {
      // Only the name and the value are written; the enclosing object belongs to the caller.
      writer.name("addDeviceByToken")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.addDeviceByToken)
    }
  }
}
