/*
 * Converts the JSON response of the device-session query into nested GetDeviceSessionQuery objects
 * and writes those objects back out as JSON. Data holds an optional auth, Auth holds a device,
 * Device holds a deviceSession, and DeviceSession holds a customer; each adapter hands the nested
 * object to the next one through obj(). Every fromJson collects fields by name into local nullable
 * variables and then checks the required ones. Every toJson writes the same fields, in list order,
 * as name/value pairs.
 */
@file:Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName", "UNUSED_VARIABLE")

package de.tormetra.mobile.wicloud.client.v2.auth.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.auth.GetDeviceSessionQuery

object GetDeviceSessionQuery_ResponseAdapter {
  /**
   * Auth
   */
  object Auth : Adapter<GetDeviceSessionQuery.Auth> {
    /**
     * Order matters: selectName returns the position of the matched name in this list, and
     * fromJson's when branches are keyed on those positions (0 for __typename, 1 for device).
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "device")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDeviceSessionQuery.Auth {
      var __typename: String? = null
      var device: GetDeviceSessionQuery.Device? = null
      // Fields are matched by name, not by where they appear, so {"device":…,"__typename":"Auth"}
      // fills both variables even though device comes first. The else branch ends the loop once
      // selectName yields no listed index.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> device = Device.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField never returns, so once both checks pass the compiler treats __typename and
      // device as non-null in the constructor call below.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (device == null) {
        missingField(reader, "device")
      }
      return GetDeviceSessionQuery.Auth(
        __typename = __typename,
        device = device
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetDeviceSessionQuery.Auth,
    ) {
      // No braces are written here. The obj() wrapper used by the parent adapter opens and closes
      // the object around these name/value pairs.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("device")
      // Device is written through obj(), so its fields are nested inside their own JSON object
      // under the "device" key.
      Device.obj().toJson(writer, customScalarAdapters, value.device)
    }
  }

  /**
   * Customer
   */
  object Customer : Adapter<GetDeviceSessionQuery.Customer> {
    /**
     * Only two fields are read. For {"__typename":"Customer","id":"c1"}, index 0 sets __typename
     * to "Customer" and index 1 sets id to "c1".
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDeviceSessionQuery.Customer {
      var __typename: String? = null
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        // A response without an id fails here, so the result never holds a Customer without one.
        missingField(reader, "id")
      }
      return GetDeviceSessionQuery.Customer(
        __typename = __typename,
        id = id
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetDeviceSessionQuery.Customer,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Data
   */
  object Data : Adapter<GetDeviceSessionQuery.Data> {
    /**
     * The root adapter of the response has a single entry, so any index other than 0 ends the
     * read.
     */
    public val RESPONSE_NAMES: List<String> = listOf("auth")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDeviceSessionQuery.Data {
      var auth: GetDeviceSessionQuery.Auth? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null for auth pass through as a Kotlin null instead of reaching
          // the Auth object adapter.
          0 -> auth = Auth.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike the other adapters, this one checks for no missing field. If "auth" never appears,
      // auth stays null and Data is built with auth = null.
      return GetDeviceSessionQuery.Data(
        auth = auth
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetDeviceSessionQuery.Data,
    ) {
      writer.name("auth")
      // The write mirrors the read: a null auth is emitted as a JSON null under "auth".
      Auth.obj().nullable().toJson(writer, customScalarAdapters, value.auth)
    }
  }

  /**
   * Device
   */
  object Device : Adapter<GetDeviceSessionQuery.Device> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "deviceSession")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDeviceSessionQuery.Device {
      var __typename: String? = null
      var deviceSession: GetDeviceSessionQuery.DeviceSession? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // This is the only field in Device that is parsed with a nested adapter. The session
          // object is read in full, including its customer, before the loop moves on.
          1 -> deviceSession = DeviceSession.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (deviceSession == null) {
        missingField(reader, "deviceSession")
      }
      return GetDeviceSessionQuery.Device(
        __typename = __typename,
        deviceSession = deviceSession
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetDeviceSessionQuery.Device,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("deviceSession")
      DeviceSession.obj().toJson(writer, customScalarAdapters, value.deviceSession)
    }
  }

  /**
   * DeviceSession
   */
  object DeviceSession : Adapter<GetDeviceSessionQuery.DeviceSession> {
    /**
     * Indices 0–3 follow this list. A "customer" key gives index 2 and is read as a nested object,
     * while "app" gives index 3 and is read as a plain string.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "customer", "app")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDeviceSessionQuery.DeviceSession {
      var __typename: String? = null
      var id: String? = null
      var customer: GetDeviceSessionQuery.Customer? = null
      var app: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> customer = Customer.obj().fromJson(reader, customScalarAdapters)
          3 -> app = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      // All four fields are required, so the checks run in list order and the first absent one
      // stops the parse.
      if (customer == null) {
        missingField(reader, "customer")
      }
      if (app == null) {
        missingField(reader, "app")
      }
      return GetDeviceSessionQuery.DeviceSession(
        __typename = __typename,
        id = id,
        customer = customer,
        app = app
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetDeviceSessionQuery.DeviceSession,
    ) {
      // Fields are written in the same order as RESPONSE_NAMES, with customer nested as its own
      // object between id and app.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("customer")
      Customer.obj().toJson(writer, customScalarAdapters, value.customer)

      writer.name("app")
      StringAdapter.toJson(writer, customScalarAdapters, value.app)
    }
  }
}
