/*
 * Converts the JSON response of GetProviderQuery to and from its Kotlin model classes, with one
 * adapter object per nested selection. Reading starts at Data and goes down through customercard,
 * getProvider, the cardProviderCustomers list, each customer's settings and its two card types;
 * the two coupon template adapters hang off each customer entry. Every fromJson collects fields by
 * their position in RESPONSE_NAMES and then checks the required ones, so fields may arrive in any
 * order; every toJson writes them back in list order. Nested adapters are wrapped in obj(),
 * nullable() or list(), and those wrappers handle JSON objects, arrays and nulls.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import de.tormetra.mobile.wicloud.client.v2.loyalty.GetProviderQuery

/**
 * Groups stateless adapter objects that refer to their children by name, forming a tree rooted at
 * Data.
 */
public object GetProviderQuery_ResponseAdapter {
  /**
   * Adapter for one element of getProvider's cardProviderCustomers array: customerID and settings
   * are required, while both coupon templates may be null.
   */
  public object CardProviderCustomer : Adapter<GetProviderQuery.CardProviderCustomer> {
    /**
     * The index in this list is what selectName returns and what the when branches test, so
     * reordering or inserting a name here must be matched in fromJson; for example, "settings" is
     * entry 2 and is handled by branch 2.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "customerID",
      "settings",
      "customerCardTypeCouponTemplate",
      "employeeCardTypeCouponTemplate",
    )

    /**
     * Reads only the fields of an object the caller has already opened, typically the obj()
     * wrapper; it calls neither beginObject nor endObject itself.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GetProviderQuery.CardProviderCustomer {
      var __typename: String? = null
      var customerID: String? = null
      var settings: GetProviderQuery.Settings? = null
      var customerCardTypeCouponTemplate: GetProviderQuery.CustomerCardTypeCouponTemplate? = null
      var employeeCardTypeCouponTemplate: GetProviderQuery.EmployeeCardTypeCouponTemplate? = null
      // Loops until selectName returns something other than 0 to 4; a name seen twice simply
      // overwrites the earlier value.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> customerID = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> settings = Settings.obj().fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a Kotlin null instead of passing it to the object
          // reader, so an explicit null template is accepted here.
          3 -> customerCardTypeCouponTemplate =
              CustomerCardTypeCouponTemplate.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> employeeCardTypeCouponTemplate =
              EmployeeCardTypeCouponTemplate.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing, so after these checks the compiler smart-casts the three
      // required locals to non-null types for the constructor below; the two template locals are
      // never checked and stay null when absent or null.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (customerID == null) {
        missingField(reader, "customerID")
      }
      if (settings == null) {
        missingField(reader, "settings")
      }
      // Arguments are passed by position, so this order must follow the model's constructor
      // parameters.
      return GetProviderQuery.CardProviderCustomer(
        __typename, customerID, settings, customerCardTypeCouponTemplate,
        employeeCardTypeCouponTemplate)
    }



    /**
     * Writes only name and value pairs, since the enclosing obj() wrapper supplies the braces;
     * fields come out in RESPONSE_NAMES order, whatever order they were read in.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetProviderQuery.CardProviderCustomer,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("customerID")
      StringAdapter.toJson(writer, customScalarAdapters, value.customerID)

      writer.name("settings")
      Settings.obj().toJson(writer, customScalarAdapters, value.settings)

      // A null template goes through nullable() and is written as a JSON null, so this key is
      // always present in the output.
      writer.name("customerCardTypeCouponTemplate")
      CustomerCardTypeCouponTemplate.obj().nullable().toJson(writer, customScalarAdapters,
          value.customerCardTypeCouponTemplate)

      writer.name("employeeCardTypeCouponTemplate")
      EmployeeCardTypeCouponTemplate.obj().nullable().toJson(writer, customScalarAdapters,
          value.employeeCardTypeCouponTemplate)
    }
  }

  /**
   * Adapter for the customer card type settings, with all three fields required.
   */
  public object CardTypeCustomer : Adapter<GetProviderQuery.CardTypeCustomer> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "supported",
      "selectable",
    )

    /**
     * Same select-and-check pattern as above: for example, {"supported": false} alone gives
     * supported = false, which passes its own check because only null is tested, but reading still
     * stops at the earlier missingField call for __typename.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GetProviderQuery.CardTypeCustomer {
      var __typename: String? = null
      var supported: Boolean? = null
      var selectable: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> supported = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> selectable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (supported == null) {
        missingField(reader, "supported")
      }
      if (selectable == null) {
        missingField(reader, "selectable")
      }
      return GetProviderQuery.CardTypeCustomer(
        __typename, supported, selectable)
    }



    /**
     * Writes the three fields as flat name and value pairs with no nested objects.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetProviderQuery.CardTypeCustomer,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("supported")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.supported)

      writer.name("selectable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.selectable)
    }
  }

  /**
   * Matches CardTypeCustomer field for field but builds GetProviderQuery.CardTypeEmployee; the two
   * adapters are separate, so a change made to one does not carry over to the other.
   */
  public object CardTypeEmployee : Adapter<GetProviderQuery.CardTypeEmployee> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "supported",
      "selectable",
    )

    /**
     * Fields may come in any order; all three must be non-null before the model is built.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GetProviderQuery.CardTypeEmployee {
      var __typename: String? = null
      var supported: Boolean? = null
      var selectable: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> supported = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> selectable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (supported == null) {
        missingField(reader, "supported")
      }
      if (selectable == null) {
        missingField(reader, "selectable")
      }
      return GetProviderQuery.CardTypeEmployee(
        __typename, supported, selectable)
    }



    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetProviderQuery.CardTypeEmployee,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("supported")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.supported)

      writer.name("selectable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.selectable)
    }
  }

  /**
   * Adapter for a customer's coupon template; it runs only when the parent's nullable() wrapper
   * finds a non-null object, and then both fields are required.
   */
  public object CustomerCardTypeCouponTemplate :
      Adapter<GetProviderQuery.CustomerCardTypeCouponTemplate> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "couponTemplateID",
    )

    /**
     * Reads __typename and couponTemplateID by index, and either one missing stops reading through
     * missingField.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GetProviderQuery.CustomerCardTypeCouponTemplate {
      var __typename: String? = null
      var couponTemplateID: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> couponTemplateID = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (couponTemplateID == null) {
        missingField(reader, "couponTemplateID")
      }
      return GetProviderQuery.CustomerCardTypeCouponTemplate(
        __typename, couponTemplateID)
    }



    /**
     * Writes __typename first, then couponTemplateID.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetProviderQuery.CustomerCardTypeCouponTemplate,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("couponTemplateID")
      StringAdapter.toJson(writer, customScalarAdapters, value.couponTemplateID)
    }
  }

  /**
   * Adapter for the customercard field of Data, which wraps the single getProvider result.
   */
  public object Customercard : Adapter<GetProviderQuery.Customercard> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "getProvider",
    )

    /**
     * Both fields are required, and the parsed provider is returned nested inside this wrapper.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GetProviderQuery.Customercard {
      var __typename: String? = null
      var getProvider: GetProviderQuery.GetProvider? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // getProvider is read with obj() and no nullable(), so it is expected as an object; if
          // the key is absent, the check below catches it.
          1 -> getProvider = GetProvider.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (getProvider == null) {
        missingField(reader, "getProvider")
      }
      return GetProviderQuery.Customercard(
        __typename, getProvider)
    }



    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetProviderQuery.Customercard,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("getProvider")
      GetProvider.obj().toJson(writer, customScalarAdapters, value.getProvider)
    }
  }

  /**
   * Root adapter for the query's data object and the entry point of the adapter tree.
   */
  public object Data : Adapter<GetProviderQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "customercard",
    )

    /**
     * Reads the single customercard field, ignoring the order in which the reader reports it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GetProviderQuery.Data {
      var customercard: GetProviderQuery.Customercard? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // customercard may be null or absent, and both cases leave the local null.
          0 -> customercard = Customercard.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike the other adapters, this one has no missingField check, so an object without
      // customercard produces Data with customercard set to null.
      return GetProviderQuery.Data(
        customercard)
    }



    /**
     * Always writes the customercard key, as null when the model holds none.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetProviderQuery.Data,
    ) {
      writer.name("customercard")
      Customercard.obj().nullable().toJson(writer, customScalarAdapters, value.customercard)
    }
  }

  /**
   * Same shape as CustomerCardTypeCouponTemplate, but for a card provider customer's employee
   * template slot.
   */
  public object EmployeeCardTypeCouponTemplate :
      Adapter<GetProviderQuery.EmployeeCardTypeCouponTemplate> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "couponTemplateID",
    )

    /**
     * Both fields are required once the template object is present.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GetProviderQuery.EmployeeCardTypeCouponTemplate {
      var __typename: String? = null
      var couponTemplateID: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> couponTemplateID = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (couponTemplateID == null) {
        missingField(reader, "couponTemplateID")
      }
      return GetProviderQuery.EmployeeCardTypeCouponTemplate(
        __typename, couponTemplateID)
    }



    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetProviderQuery.EmployeeCardTypeCouponTemplate,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("couponTemplateID")
      StringAdapter.toJson(writer, customScalarAdapters, value.couponTemplateID)
    }
  }

  /**
   * Adapter for the provider record: __typename, id, name and the customer list, all four
   * required.
   */
  public object GetProvider : Adapter<GetProviderQuery.GetProvider> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "name",
      "cardProviderCustomers",
    )

    /**
     * Collects the three strings and the list, then checks each one for null in RESPONSE_NAMES
     * order.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GetProviderQuery.GetProvider {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var cardProviderCustomers: List<GetProviderQuery.CardProviderCustomer>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and applies the obj() adapter to each element in turn; an
          // empty array yields an empty list, which passes the null check below.
          3 -> cardProviderCustomers =
              CardProviderCustomer.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      if (name == null) {
        missingField(reader, "name")
      }
      if (cardProviderCustomers == null) {
        missingField(reader, "cardProviderCustomers")
      }
      return GetProviderQuery.GetProvider(
        __typename, id, name, cardProviderCustomers)
    }



    /**
     * Writes the scalar fields first and the customer array last, matching RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetProviderQuery.GetProvider,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      // The list is written as an array, keeping the element order of the model's list.
      writer.name("cardProviderCustomers")
      CardProviderCustomer.obj().list().toJson(writer, customScalarAdapters,
          value.cardProviderCustomers)
    }
  }

  /**
   * Adapter for a customer's settings object, which nests the two card type objects; all three
   * fields are required.
   */
  public object Settings : Adapter<GetProviderQuery.Settings> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "cardTypeCustomer",
      "cardTypeEmployee",
    )

    /**
     * Reads __typename and both card types, then rejects the result if any of them is still null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GetProviderQuery.Settings {
      var __typename: String? = null
      var cardTypeCustomer: GetProviderQuery.CardTypeCustomer? = null
      var cardTypeEmployee: GetProviderQuery.CardTypeEmployee? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each card type is read through obj() without nullable(); if a key is absent, its local
          // stays null and the checks below report it.
          1 -> cardTypeCustomer = CardTypeCustomer.obj().fromJson(reader, customScalarAdapters)
          2 -> cardTypeEmployee = CardTypeEmployee.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (cardTypeCustomer == null) {
        missingField(reader, "cardTypeCustomer")
      }
      if (cardTypeEmployee == null) {
        missingField(reader, "cardTypeEmployee")
      }
      return GetProviderQuery.Settings(
        __typename, cardTypeCustomer, cardTypeEmployee)
    }



    /**
     * Writes __typename, then the customer and employee card type objects in that order.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetProviderQuery.Settings,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("cardTypeCustomer")
      CardTypeCustomer.obj().toJson(writer, customScalarAdapters, value.cardTypeCustomer)

      writer.name("cardTypeEmployee")
      CardTypeEmployee.obj().toJson(writer, customScalarAdapters, value.cardTypeEmployee)
    }
  }
}
