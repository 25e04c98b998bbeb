/*
 * Reads and writes the JSON response of the device-registration mutation as nested
 * RegisterDeviceMutation objects. The chain runs from Data to an optional Auth, then to Device, to
 * AddByToken, and to Customer, each level delegating to the next adapter through obj(). Reading
 * follows one pattern throughout: nullable locals are filled as names are matched, and each
 * required field is then checked before construction. Writing emits the same keys in list order
 * without opening or closing objects itself.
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

import de.tormetra.mobile.wicloud.client.v2.auth.RegisterDeviceMutation

object RegisterDeviceMutation_ResponseAdapter {
  /**
   * AddByToken
   */
  object AddByToken : Adapter<RegisterDeviceMutation.AddByToken> {
    /**
     * The branch numbers in fromJson refer to positions in this list: 0 is __typename, 1 is id and
     * 2 is customer.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "customer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RegisterDeviceMutation.AddByToken {
      var __typename: String? = null
      var id: String? = null
      var customer: RegisterDeviceMutation.Customer? = null
      // Keys may arrive in any order. A repeated key overwrites the earlier value, and the loop
      // ends when selectName returns no listed index.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> customer = Customer.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each check stops the parse on a null value, since missingField does not return. This lets
      // the three locals be passed as non-null to the constructor.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      if (customer == null) {
        missingField(reader, "customer")
      }
      return RegisterDeviceMutation.AddByToken(
        __typename = __typename,
        id = id,
        customer = customer
      )
    }

    /**
     * Writing assumes the enclosing obj() wrapper has already opened the object, so only the
     * name/value pairs go out here.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RegisterDeviceMutation.AddByToken,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("customer")
      // The customer is nested as its own JSON object under "customer", produced by the Customer
      // adapter inside an obj() wrapper.
      Customer.obj().toJson(writer, customScalarAdapters, value.customer)
    }
  }

  /**
   * Auth
   */
  object Auth : Adapter<RegisterDeviceMutation.Auth> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "device")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RegisterDeviceMutation.Auth {
      var __typename: String? = null
      var device: RegisterDeviceMutation.Device? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The device is read as a nested object, and its addByToken result is parsed completely
          // before the next key is selected.
          1 -> device = Device.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (device == null) {
        missingField(reader, "device")
      }
      return RegisterDeviceMutation.Auth(
        __typename = __typename,
        device = device
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RegisterDeviceMutation.Auth,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("device")
      Device.obj().toJson(writer, customScalarAdapters, value.device)
    }
  }

  /**
   * Customer
   */
  object Customer : Adapter<RegisterDeviceMutation.Customer> {
    /**
     * For {"id":"c7","__typename":"Customer"}, the first key yields index 1 and sets id, and the
     * second yields index 0 and sets __typename.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RegisterDeviceMutation.Customer {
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
        // A customer without an id is rejected here instead of being constructed.
        missingField(reader, "id")
      }
      return RegisterDeviceMutation.Customer(
        __typename = __typename,
        id = id
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RegisterDeviceMutation.Customer,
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
  object Data : Adapter<RegisterDeviceMutation.Data> {
    /**
     * This is the top level of the mutation response, and it reads only the auth entry.
     */
    public val RESPONSE_NAMES: List<String> = listOf("auth")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RegisterDeviceMutation.Data {
      var auth: RegisterDeviceMutation.Auth? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a Kotlin null. The obj() adapter inside handles the
          // braces when an object is present.
          0 -> auth = Auth.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No missingField check is made here, so both an absent and a null "auth" produce Data with
      // auth = null.
      return RegisterDeviceMutation.Data(
        auth = auth
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RegisterDeviceMutation.Data,
    ) {
      writer.name("auth")
      // A null auth is written back as a JSON null, so reading this output gives the same Data.
      Auth.obj().nullable().toJson(writer, customScalarAdapters, value.auth)
    }
  }

  /**
   * Device
   */
  object Device : Adapter<RegisterDeviceMutation.Device> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "addByToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RegisterDeviceMutation.Device {
      var __typename: String? = null
      var addByToken: RegisterDeviceMutation.AddByToken? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The value under "addByToken" is parsed by the AddByToken adapter above, which requires
          // __typename, id and customer.
          1 -> addByToken = AddByToken.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      // Without addByToken the parse fails here, so a Device is never built without its
      // registration result.
      if (addByToken == null) {
        missingField(reader, "addByToken")
      }
      return RegisterDeviceMutation.Device(
        __typename = __typename,
        addByToken = addByToken
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RegisterDeviceMutation.Device,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The key written here matches the one read at index 1, so output from toJson can be read
      // again by fromJson.
      writer.name("addByToken")
      AddByToken.obj().toJson(writer, customScalarAdapters, value.addByToken)
    }
  }
}
