/*
 * Converts the authenticateDevice subscription payload between JSON and typed data objects, in
 * both directions. The Data adapter reads the single top-level field and hands it to the
 * AuthenticateDevice adapter. That adapter passes its nested device and grantedBy objects to the
 * Device and GrantedBy adapters, and its status to DeviceAuthStatus_ResponseAdapter. Each fromJson
 * gathers values into local nullables, then builds the result, throwing through missingField for
 * any required field still null. Each toJson writes fields in the fixed order of its
 * RESPONSE_NAMES list.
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

import de.tormetra.mobile.wicloud.client.v2.auth.AutenticateDeviceSubscription
import de.tormetra.mobile.wicloud.client.v2.auth.type.DeviceAuthStatus
import de.tormetra.mobile.wicloud.client.v2.auth.type.adapter.DeviceAuthStatus_ResponseAdapter

public object AutenticateDeviceSubscription_ResponseAdapter {
  /**
   * Adapter for the subscription's root data, which holds only the authenticateDevice object.
   */
  public object Data : Adapter<AutenticateDeviceSubscription.Data> {
    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches below match on.
     */
    public val RESPONSE_NAMES: List<String> = listOf("authenticateDevice")

    /**
     * Loops until selectName gives a result other than index 0, so the value stays null if the key
     * never appears.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutenticateDeviceSubscription.Data {
      var _authenticateDevice: AutenticateDeviceSubscription.AuthenticateDevice? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the nested adapter so that the nested object's braces are read around the
          // field parsing.
          0 -> _authenticateDevice = AuthenticateDevice.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // authenticateDevice is required: if it is absent, missingField throws instead of returning
      // a Data with a null field.
      return AutenticateDeviceSubscription.Data(
        authenticateDevice = _authenticateDevice ?: missingField(reader, "authenticateDevice"),
      )
    }

    /**
     * Writes only the name/value pair and opens no object itself, so the caller must already be
     * inside the enclosing JSON object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AutenticateDeviceSubscription.Data,
    ) {
      writer.name("authenticateDevice")
      AuthenticateDevice.obj().toJson(writer, customScalarAdapters, value.authenticateDevice)
    }
  }

  /**
   * Adapter for the device-authentication process object, with seven fields of which device,
   * grantedBy and callbackURL may be null.
   */
  public object AuthenticateDevice : Adapter<AutenticateDeviceSubscription.AuthenticateDevice> {
    /**
     * For example, a "token" key yields index 4 and lands in _token, while "authURL" yields 6.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "device", "grantedBy", "status", "token", "callbackURL", "authURL")

    /**
     * Each field keeps whichever value was read for it last. Only the four required fields are
     * checked once the loop ends.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutenticateDeviceSubscription.AuthenticateDevice {
      var __typename: String? = null
      var _device: AutenticateDeviceSubscription.Device? = null
      var _grantedBy: AutenticateDeviceSubscription.GrantedBy? = null
      var _status: DeviceAuthStatus? = null
      var _token: String? = null
      var _callbackURL: String? = null
      var _authURL: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null pass through as a Kotlin null. Otherwise obj() parses the
          // nested object with the Device adapter.
          1 -> _device = Device.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _grantedBy = GrantedBy.obj().nullable().fromJson(reader, customScalarAdapters)
          // Status is decoded by a separate enum adapter rather than a plain string adapter.
          3 -> _status = DeviceAuthStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> _token = StringAdapter.fromJson(reader, customScalarAdapters)
          // callbackURL is the only scalar here that accepts null, so it uses
          // NullableStringAdapter.
          5 -> _callbackURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _authURL = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename, status, token and authURL throw through missingField if absent. device,
      // grantedBy and callbackURL are left null without error.
      return AutenticateDeviceSubscription.AuthenticateDevice(
        __typename = __typename ?: missingField(reader, "__typename"),
        device = _device,
        grantedBy = _grantedBy,
        status = _status ?: missingField(reader, "status"),
        token = _token ?: missingField(reader, "token"),
        callbackURL = _callbackURL,
        authURL = _authURL ?: missingField(reader, "authURL"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AutenticateDeviceSubscription.AuthenticateDevice,
    ) {
      // Every field is written, including null ones, so a null device or callbackURL comes out as
      // an explicit JSON null rather than a missing key.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("device")
      Device.obj().nullable().toJson(writer, customScalarAdapters, value.device)
      writer.name("grantedBy")
      GrantedBy.obj().nullable().toJson(writer, customScalarAdapters, value.grantedBy)
      writer.name("status")
      DeviceAuthStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("token")
      StringAdapter.toJson(writer, customScalarAdapters, value.token)
      writer.name("callbackURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.callbackURL)
      writer.name("authURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.authURL)
    }
  }

  /**
   * Adapter for the user who granted the device, reading a required __typename and id.
   */
  public object GrantedBy : Adapter<AutenticateDeviceSubscription.GrantedBy> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    /**
     * If either key is missing from the object, the matching missingField call below throws.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutenticateDeviceSubscription.GrantedBy {
      var __typename: String? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AutenticateDeviceSubscription.GrantedBy(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = _id ?: missingField(reader, "id"),
      )
    }

    /**
     * Writes __typename then id, each with a non-null string adapter.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AutenticateDeviceSubscription.GrantedBy,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Adapter for the device object, with three required fields: __typename, id and the authorized
   * flag.
   */
  public object Device : Adapter<AutenticateDeviceSubscription.Device> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "authorized")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutenticateDeviceSubscription.Device {
      var __typename: String? = null
      var _id: String? = null
      var _authorized: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // authorized is read as a non-null Boolean. Because of the null check below, an absent
          // key fails rather than defaulting to false.
          2 -> _authorized = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AutenticateDeviceSubscription.Device(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = _id ?: missingField(reader, "id"),
        authorized = _authorized ?: missingField(reader, "authorized"),
      )
    }

    /**
     * Writes the three fields in the same order as RESPONSE_NAMES.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AutenticateDeviceSubscription.Device,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("authorized")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.authorized)
    }
  }
}
