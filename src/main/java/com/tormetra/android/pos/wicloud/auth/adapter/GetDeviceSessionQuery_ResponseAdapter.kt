/*
 * Converts the device-session query's JSON response to and from Kotlin objects: Data reads the
 * required deviceSession object and hands it to DeviceSession, which reads three required strings,
 * customer, app and id. Each fromJson collects fields in any key order through selectName and then
 * builds the object, failing via missingField when a required key never appeared. Each toJson
 * writes the same fields back in a fixed order.
 */
package com.tormetra.android.pos.wicloud.auth.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import com.tormetra.android.pos.wicloud.auth.GetDeviceSessionQuery

public object GetDeviceSessionQuery_ResponseAdapter {
  public object Data : Adapter<GetDeviceSessionQuery.Data> {
    /**
     * selectName returns a position in this list, so the when branches below depend on its order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("deviceSession")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDeviceSessionQuery.Data {
      var _deviceSession: GetDeviceSessionQuery.DeviceSession? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the nested JSON object around DeviceSession's field-by-field parsing.
          0 -> _deviceSession = DeviceSession.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A response without deviceSession fails here rather than producing a Data holding null.
      return GetDeviceSessionQuery.Data(
        deviceSession = _deviceSession ?: missingField(reader, "deviceSession"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDeviceSessionQuery.Data,
    ) {
      // Writes only the name and the value; the braces of the enclosing object come from the
      // caller.
      writer.name("deviceSession")
      DeviceSession.obj().toJson(writer, customScalarAdapters, value.deviceSession)
    }
  }

  public object DeviceSession : Adapter<GetDeviceSessionQuery.DeviceSession> {
    public val RESPONSE_NAMES: List<String> = listOf("customer", "app", "id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDeviceSessionQuery.DeviceSession {
      var _customer: String? = null
      var _app: String? = null
      var _id: String? = null
      // Example: {"id":"7","app":"a","customer":"c"} hits branches 2, 1 and 0 in turn and still
      // fills all three fields.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _customer = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _app = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetDeviceSessionQuery.DeviceSession(
        customer = _customer ?: missingField(reader, "customer"),
        app = _app ?: missingField(reader, "app"),
        id = _id ?: missingField(reader, "id"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDeviceSessionQuery.DeviceSession,
    ) {
      writer.name("customer")
      StringAdapter.toJson(writer, customScalarAdapters, value.customer)
      writer.name("app")
      StringAdapter.toJson(writer, customScalarAdapters, value.app)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
