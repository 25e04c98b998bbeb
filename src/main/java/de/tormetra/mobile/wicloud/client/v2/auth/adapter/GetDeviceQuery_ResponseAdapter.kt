/*
 * Reads and writes the JSON response of GetDeviceQuery as a chain of nested objects: Data holds an
 * optional auth, Auth holds a device, Device holds a deviceSession, and DeviceSession holds a
 * customer. Each adapter's fromJson matches keys by their position in its RESPONSE_NAMES through
 * selectName and hands nested objects to the next adapter in the chain. It then builds the model
 * and aborts through missingField when a required field never appeared. Each toJson walks the same
 * chain outward-in and writes every field in RESPONSE_NAMES order. The adapters are stateless
 * singletons and share nothing between calls.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.auth.GetDeviceQuery

public object GetDeviceQuery_ResponseAdapter {
  public object Data : Adapter<GetDeviceQuery.Data> {
    /**
     * selectName returns an index into this list, and the when branches below match on that index.
     * Reordering the list without reordering the branches would store values in the wrong
     * variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf("auth")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDeviceQuery.Data {
      var _auth: GetDeviceQuery.Auth? = null
      // The else branch ends the loop, so the loop consumes fields only until selectName yields
      // something other than a listed index.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nullable() wrapper accepts a JSON null for auth. A missing key also leaves _auth
          // null.
          0 -> _auth = Auth.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // auth is passed through unchecked, so a response without auth builds Data(auth = null)
      // instead of failing.
      return GetDeviceQuery.Data(
        auth = _auth,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDeviceQuery.Data,
    ) {
      writer.name("auth")
      // When auth is null, the nullable() wrapper writes a JSON null under the key.
      Auth.obj().nullable().toJson(writer, customScalarAdapters, value.auth)
    }
  }

  public object Auth : Adapter<GetDeviceQuery.Auth> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "device")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDeviceQuery.Auth {
      var __typename: String? = null
      var device: GetDeviceQuery.Device? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // There is no nullable() wrapper here, so device must be an object rather than null.
          1 -> device = Device.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField is used where a non-null value is needed, so it never returns. Any required
      // key absent from the object aborts parsing of the whole response.
      return GetDeviceQuery.Auth(
        __typename = __typename ?: missingField(reader, "__typename"),
        device = device ?: missingField(reader, "device"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDeviceQuery.Auth,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("device")
      Device.obj().toJson(writer, customScalarAdapters, value.device)
    }
  }

  public object Device : Adapter<GetDeviceQuery.Device> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "deviceSession")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDeviceQuery.Device {
      var __typename: String? = null
      var deviceSession: GetDeviceQuery.DeviceSession? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> deviceSession = DeviceSession.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetDeviceQuery.Device(
        __typename = __typename ?: missingField(reader, "__typename"),
        deviceSession = deviceSession ?: missingField(reader, "deviceSession"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDeviceQuery.Device,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("deviceSession")
      DeviceSession.obj().toJson(writer, customScalarAdapters, value.deviceSession)
    }
  }

  public object DeviceSession : Adapter<GetDeviceQuery.DeviceSession> {
    /**
     * The six names map to branches 0 through 5 in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "authorized",
      "app",
      "cashdeskNumber",
      "customer",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDeviceQuery.DeviceSession {
      var __typename: String? = null
      var id: String? = null
      var authorized: Boolean? = null
      var app: String? = null
      var cashdeskNumber: String? = null
      var customer: GetDeviceQuery.Customer? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The variable is a nullable Boolean so that "not seen" stays distinct from false. A
          // received false passes the ?: check below, because only null triggers missingField.
          2 -> authorized = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> app = StringAdapter.fromJson(reader, customScalarAdapters)
          // cashdeskNumber is optional. A JSON null and a missing key both leave it null, and it
          // is not checked at construction.
          4 -> cashdeskNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> customer = Customer.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, an object with __typename, id "7", authorized false, app and customer but no
      // cashdeskNumber builds a session with cashdeskNumber = null. Dropping "app" instead aborts
      // through missingField(reader, "app").
      return GetDeviceQuery.DeviceSession(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        authorized = authorized ?: missingField(reader, "authorized"),
        app = app ?: missingField(reader, "app"),
        cashdeskNumber = cashdeskNumber,
        customer = customer ?: missingField(reader, "customer"),
      )
    }

    /**
     * All six keys are always written, including cashdeskNumber as an explicit null. The output
     * therefore always contains the full key set.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDeviceQuery.DeviceSession,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("authorized")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.authorized)
      writer.name("app")
      StringAdapter.toJson(writer, customScalarAdapters, value.app)
      writer.name("cashdeskNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cashdeskNumber)
      writer.name("customer")
      Customer.obj().toJson(writer, customScalarAdapters, value.customer)
    }
  }

  /**
   * Customer is the innermost level of the chain and has no nested objects.
   */
  public object Customer : Adapter<GetDeviceQuery.Customer> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDeviceQuery.Customer {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three customer fields are required, so a customer object missing its name aborts
      // parsing.
      return GetDeviceQuery.Customer(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name"),
      )
    }

    /**
     * Writes the three required customer fields in RESPONSE_NAMES order.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDeviceQuery.Customer,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
