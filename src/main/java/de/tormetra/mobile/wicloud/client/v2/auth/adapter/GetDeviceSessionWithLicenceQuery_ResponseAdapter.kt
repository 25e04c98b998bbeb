/*
 * Converts the JSON response of GetDeviceSessionWithLicenceQuery into its Kotlin model classes and
 * back. There is one stateless adapter object for each selected GraphQL object type. Parsing
 * starts at Data and goes down through Auth, Device and DeviceSession. From there it branches into
 * Customer with its addresses and into a list of ActiveModule entries; each entry holds a
 * Customer1, a ProductModule and a Setting list whose entries hold an OptionDefinition. Nested
 * adapters are wrapped by obj(), and lists by list(), so the wrapper opens and closes the JSON
 * object or array while fromJson and toJson only handle the fields inside it.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.adapter

import com.apollographql.adapter.core.KotlinInstantAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import de.tormetra.mobile.wicloud.client.v2.auth.GetDeviceSessionWithLicenceQuery
import kotlin.time.Instant

/**
 * Groups the adapters as nested objects so each can refer to the others by simple name, as in
 * Customer1.obj() inside ActiveModule. None of them holds mutable state, so one instance serves
 * every parse and write.
 */
public object GetDeviceSessionWithLicenceQuery_ResponseAdapter {
  /**
   * Parses one entry of DeviceSession.activeModules: its usableFrom and usableTill instants, its
   * customer, its product module and its settings.
   */
  public object ActiveModule : Adapter<GetDeviceSessionWithLicenceQuery.ActiveModule> {
    /**
     * A name's index in this list is the case number used by fromJson, so selectName returning 3
     * means the key was "usableTill". Reordering or inserting a name shifts the indices, and the
     * when branches must change with it.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "usableFrom", "usableTill", "customer", "productModule", "settings")

    /**
     * Expects the reader to be positioned inside the object already, because ActiveModule.obj()
     * begins and ends the object around this call. A repeated key overwrites the value read
     * earlier.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDeviceSessionWithLicenceQuery.ActiveModule {
      var __typename: String? = null
      var id: String? = null
      var usableFrom: Instant? = null
      var usableTill: Instant? = null
      var customer: GetDeviceSessionWithLicenceQuery.Customer1? = null
      var productModule: GetDeviceSessionWithLicenceQuery.ProductModule? = null
      var settings: List<GetDeviceSessionWithLicenceQuery.Setting>? = null
      // Loops until selectName yields an index outside 0..6, which the else branch treats as the
      // end of this object's fields.
      while (true) {
        // selectName matches the key against RESPONSE_NAMES by value, so the JSON fields may
        // arrive in any order.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The Instant scalar is converted by the KotlinInstantAdapter named directly here, not
          // by one chosen at runtime; customScalarAdapters is handed to it unchanged.
          2 -> usableFrom = KotlinInstantAdapter.fromJson(reader,
                  customScalarAdapters)
          // usableTill goes through nullable(), so a JSON null is accepted and, like an absent
          // key, leaves the field null; it gets no missingField check below.
          3 -> usableTill = KotlinInstantAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> customer = Customer1.obj().fromJson(reader, customScalarAdapters)
          5 -> productModule = ProductModule.obj().fromJson(reader, customScalarAdapters)
          // Each array element is read as its own object by the wrapped Setting adapter. An empty
          // array gives an empty list, which passes the check below.
          6 -> settings = Setting.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so these checks turn an absent required key into a parse error rather
      // than a model with nulls. usableTill is not checked and may stay null.
      if (__typename == null) missingField(reader, "__typename")
      if (id == null) missingField(reader, "id")
      if (usableFrom == null) missingField(reader, "usableFrom")
      if (customer == null) missingField(reader, "customer")
      if (productModule == null) missingField(reader, "productModule")
      if (settings == null) missingField(reader, "settings")
      return GetDeviceSessionWithLicenceQuery.ActiveModule(
        __typename = __typename,
        id = id,
        usableFrom = usableFrom,
        usableTill = usableTill,
        customer = customer,
        productModule = productModule,
        settings = settings
      )
    }

    /**
     * Writes only the fields; the surrounding beginObject and endObject come from the obj()
     * wrapper that callers use. Fields are emitted in RESPONSE_NAMES order, and every key is
     * written even when its value is null.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDeviceSessionWithLicenceQuery.ActiveModule,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("usableFrom")
      KotlinInstantAdapter.toJson(writer,
          customScalarAdapters, value.usableFrom)

      writer.name("usableTill")
      // With nullable(), a null usableTill is written as an explicit JSON null rather than being
      // left out, so fromJson reads it back as null.
      KotlinInstantAdapter.nullable().toJson(writer, customScalarAdapters, value.usableTill)
      writer.name("customer")
      Customer1.obj().toJson(writer, customScalarAdapters, value.customer)
      writer.name("productModule")
      ProductModule.obj().toJson(writer, customScalarAdapters, value.productModule)
      writer.name("settings")
      Setting.obj().list().toJson(writer, customScalarAdapters, value.settings)
    }
  }

  /**
   * Reads the same keys with the same rules as Customer but builds the Customer1 model. In this
   * file it is reached only through ActiveModule.customer, and its addresses use Address1 rather
   * than Address.
   */
  public object Customer1 : Adapter<GetDeviceSessionWithLicenceQuery.Customer1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "principalID",
        "tag", "addresses")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDeviceSessionWithLicenceQuery.Customer1 {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var principalID: String? = null
      var tag: String? = null
      var addresses: List<GetDeviceSessionWithLicenceQuery.Address1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // principalID and tag use NullableStringAdapter, so JSON null is accepted for them, and
          // neither gets a missingField check.
          3 -> principalID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> tag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> addresses = Address1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) missingField(reader, "__typename")
      if (id == null) missingField(reader, "id")
      if (name == null) missingField(reader, "name")
      // Only __typename, id, name and addresses are required. For example,
      // {"__typename":"T","id":"c1","name":"N","addresses":[]} parses with principalID and tag
      // both null.
      if (addresses == null) missingField(reader, "addresses")
      return GetDeviceSessionWithLicenceQuery.Customer1(
        __typename = __typename,
        id = id,
        name = name,
        principalID = principalID,
        tag = tag,
        addresses = addresses
      )
    }

    /**
     * Writes the six keys in RESPONSE_NAMES order; a null principalID or tag is written as JSON
     * null.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDeviceSessionWithLicenceQuery.Customer1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("principalID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.principalID)
      writer.name("tag")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tag)
      writer.name("addresses")
      Address1.obj().list().toJson(writer, customScalarAdapters, value.addresses)
    }
  }

  /**
   * Reads the address entries of Customer1. All three fields are required strings, so an address
   * without countryCode fails the parse of the whole response.
   */
  public object Address1 : Adapter<GetDeviceSessionWithLicenceQuery.Address1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "countryCode", "id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDeviceSessionWithLicenceQuery.Address1 {
      var __typename: String? = null
      var countryCode: String? = null
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> countryCode = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // countryCode and id are checked alongside __typename, so a missing key for either one
      // rejects the address.
      if (__typename == null) missingField(reader, "__typename")
      if (countryCode == null) missingField(reader, "countryCode")
      if (id == null) missingField(reader, "id")
      return GetDeviceSessionWithLicenceQuery.Address1(
        __typename = __typename,
        countryCode = countryCode,
        id = id
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDeviceSessionWithLicenceQuery.Address1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("countryCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.countryCode)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * The central node of the response. Besides its scalar fields it holds the session's Customer
   * and the ActiveModule list, so parsing it recursively drives most of the adapters in this
   * object.
   */
  public object DeviceSession : Adapter<GetDeviceSessionWithLicenceQuery.DeviceSession> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "app", "customer",
        "activeModules")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDeviceSessionWithLicenceQuery.DeviceSession {
      var __typename: String? = null
      var id: String? = null
      var app: String? = null
      var customer: GetDeviceSessionWithLicenceQuery.Customer? = null
      var activeModules: List<GetDeviceSessionWithLicenceQuery.ActiveModule>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> app = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> customer = Customer.obj().fromJson(reader, customScalarAdapters)
          // activeModules is a JSON array of objects. Each element goes through
          // ActiveModule.obj(), which in turn parses its customer, productModule and settings.
          4 -> activeModules = ActiveModule.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) missingField(reader, "__typename")
      if (id == null) missingField(reader, "id")
      if (app == null) missingField(reader, "app")
      if (customer == null) missingField(reader, "customer")
      // All five keys are required: an empty activeModules array passes, but an absent one throws.
      if (activeModules == null) missingField(reader, "activeModules")
      return GetDeviceSessionWithLicenceQuery.DeviceSession(
        __typename = __typename,
        id = id,
        app = app,
        customer = customer,
        activeModules = activeModules
      )
    }

    /**
     * Each nested value is written through the same obj() and list() wrappers used in fromJson,
     * and those wrappers emit the braces and brackets of the nested objects and arrays.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDeviceSessionWithLicenceQuery.DeviceSession,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("app")
      StringAdapter.toJson(writer, customScalarAdapters, value.app)
      writer.name("customer")
      Customer.obj().toJson(writer, customScalarAdapters, value.customer)
      writer.name("activeModules")
      ActiveModule.obj().list().toJson(writer, customScalarAdapters, value.activeModules)
    }
  }

  /**
   * Parses the customer attached to DeviceSession. It has the same shape as Customer1 but is tied
   * to the Customer and Address model types, so editing one adapter pair does not affect the
   * other.
   */
  public object Customer : Adapter<GetDeviceSessionWithLicenceQuery.Customer> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "principalID",
        "tag", "addresses")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDeviceSessionWithLicenceQuery.Customer {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var principalID: String? = null
      var tag: String? = null
      var addresses: List<GetDeviceSessionWithLicenceQuery.Address>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> principalID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> tag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> addresses = Address.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) missingField(reader, "__typename")
      if (id == null) missingField(reader, "id")
      if (name == null) missingField(reader, "name")
      if (addresses == null) missingField(reader, "addresses")
      return GetDeviceSessionWithLicenceQuery.Customer(
        __typename = __typename,
        id = id,
        name = name,
        principalID = principalID,
        tag = tag,
        addresses = addresses
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDeviceSessionWithLicenceQuery.Customer,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("principalID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.principalID)
      writer.name("tag")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tag)
      writer.name("addresses")
      Address.obj().list().toJson(writer, customScalarAdapters, value.addresses)
    }
  }

  /**
   * Reads the address entries for Customer; it has the same shape as Address1, and every field is
   * required.
   */
  public object Address : Adapter<GetDeviceSessionWithLicenceQuery.Address> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "countryCode", "id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetDeviceSessionWithLicenceQuery.Address {
      var __typename: String? = null
      var countryCode: String? = null
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> countryCode = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) missingField(reader, "__typename")
      if (countryCode == null) missingField(reader, "countryCode")
      if (id == null) missingField(reader, "id")
      return GetDeviceSessionWithLicenceQuery.Address(
        __typename = __typename,
        countryCode = countryCode,
        id = id
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDeviceSessionWithLicenceQuery.Address,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("countryCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.countryCode)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Parses one entry of ActiveModule.settings, combining a free-form value with its updatedAt
   * instant and the OptionDefinition that describes it.
   */
  public object Setting : Adapter<GetDeviceSessionWithLicenceQuery.Setting> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "value", "updatedAt",
        "optionDefinition")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDeviceSessionWithLicenceQuery.Setting {
      var __typename: String? = null
      var value: Any? = null
      var updatedAt: Instant? = null
      var optionDefinition: GetDeviceSessionWithLicenceQuery.OptionDefinition? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter reads whatever JSON value appears here (scalar, object or array) into a
          // plain Kotlin value, so users of the model must check its runtime type.
          1 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> updatedAt = KotlinInstantAdapter.fromJson(reader,
                  customScalarAdapters)
          3 -> optionDefinition = OptionDefinition.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) missingField(reader, "__typename")
      // value is required even though it is typed Any: if the key never appears, the local stays
      // null and missingField rejects the setting.
      if (value == null) missingField(reader, "value")
      if (updatedAt == null) missingField(reader, "updatedAt")
      if (optionDefinition == null) missingField(reader, "optionDefinition")
      return GetDeviceSessionWithLicenceQuery.Setting(
        __typename = __typename,
        value = value,
        updatedAt = updatedAt,
        optionDefinition = optionDefinition
      )
    }

    /**
     * value is written through AnyAdapter from whatever Kotlin value the model holds, and
     * updatedAt goes back through KotlinInstantAdapter.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDeviceSessionWithLicenceQuery.Setting,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("updatedAt")
      KotlinInstantAdapter.toJson(writer,
          customScalarAdapters, value.updatedAt)

      writer.name("optionDefinition")
      OptionDefinition.obj().toJson(writer, customScalarAdapters, value.optionDefinition)
    }
  }

  /**
   * Reads the metadata for a setting. description is the only optional field and may be absent or
   * null.
   */
  public object OptionDefinition : Adapter<GetDeviceSessionWithLicenceQuery.OptionDefinition> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "description")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDeviceSessionWithLicenceQuery.OptionDefinition {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var description: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) missingField(reader, "__typename")
      if (id == null) missingField(reader, "id")
      if (name == null) missingField(reader, "name")
      return GetDeviceSessionWithLicenceQuery.OptionDefinition(
        __typename = __typename,
        id = id,
        name = name,
        description = description
      )
    }

    /**
     * description is written as JSON null when the model holds none.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDeviceSessionWithLicenceQuery.OptionDefinition,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  /**
   * Parses the module's product reference; all three fields are required strings.
   */
  public object ProductModule : Adapter<GetDeviceSessionWithLicenceQuery.ProductModule> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDeviceSessionWithLicenceQuery.ProductModule {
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
      if (__typename == null) missingField(reader, "__typename")
      if (id == null) missingField(reader, "id")
      if (name == null) missingField(reader, "name")
      return GetDeviceSessionWithLicenceQuery.ProductModule(
        __typename = __typename,
        id = id,
        name = name
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDeviceSessionWithLicenceQuery.ProductModule,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Wraps the device returned under auth. device is required, so an auth object without it fails
   * the parse.
   */
  public object Auth : Adapter<GetDeviceSessionWithLicenceQuery.Auth> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "device")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDeviceSessionWithLicenceQuery.Auth {
      var __typename: String? = null
      var device: GetDeviceSessionWithLicenceQuery.Device? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> device = Device.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) missingField(reader, "__typename")
      if (device == null) missingField(reader, "device")
      return GetDeviceSessionWithLicenceQuery.Auth(
        __typename = __typename,
        device = device
      )
    }

    /**
     * device is written through Device.obj(), which in turn writes the whole deviceSession
     * subtree.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDeviceSessionWithLicenceQuery.Auth,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("device")
      Device.obj().toJson(writer, customScalarAdapters, value.device)
    }
  }

  /**
   * Links Auth to DeviceSession. The required deviceSession key triggers the deep parse of the
   * customer and active modules.
   */
  public object Device : Adapter<GetDeviceSessionWithLicenceQuery.Device> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "deviceSession")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDeviceSessionWithLicenceQuery.Device {
      var __typename: String? = null
      var deviceSession: GetDeviceSessionWithLicenceQuery.DeviceSession? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> deviceSession = DeviceSession.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) missingField(reader, "__typename")
      if (deviceSession == null) missingField(reader, "deviceSession")
      return GetDeviceSessionWithLicenceQuery.Device(
        __typename = __typename,
        deviceSession = deviceSession
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDeviceSessionWithLicenceQuery.Device,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("deviceSession")
      DeviceSession.obj().toJson(writer, customScalarAdapters, value.deviceSession)
    }
  }

  /**
   * The entry point for the query's data object, and the only adapter here that checks no field as
   * required.
   */
  public object Data : Adapter<GetDeviceSessionWithLicenceQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("auth")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDeviceSessionWithLicenceQuery.Data {
      var auth: GetDeviceSessionWithLicenceQuery.Auth? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // auth goes through nullable(), so both {"auth": null} and {} produce Data(auth = null).
          0 -> auth = Auth.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No missingField check comes before this, so a null auth reaches the caller instead of
      // raising an error.
      return GetDeviceSessionWithLicenceQuery.Data(
        auth = auth
      )
    }

    /**
     * Writes auth as JSON null when the model's auth is null; otherwise it writes the whole nested
     * tree through the same adapters used for parsing.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDeviceSessionWithLicenceQuery.Data,
    ) {
      writer.name("auth")
      Auth.obj().nullable().toJson(writer, customScalarAdapters, value.auth)
    }
  }
}
