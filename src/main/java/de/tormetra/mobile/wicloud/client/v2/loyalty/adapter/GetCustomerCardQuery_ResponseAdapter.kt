/*
 * Converts the JSON response of GetCustomerCardQuery to and from its Kotlin model classes, with
 * one Adapter object per selected object type. Reading starts at Data, which passes the
 * customercard object to Customercard, then to GetCustomerCard, Provider, a list of
 * CardProviderCustomer and finally the two coupon template adapters; writing walks the same chain.
 * Each fromJson gathers fields into local nullable variables as the reader offers them, so JSON
 * key order does not matter, and then calls missingField for any required field still unset. The
 * objects hold no state beyond their constant name lists.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import de.tormetra.mobile.wicloud.client.v2.loyalty.GetCustomerCardQuery
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CustomerCardType
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.Gender
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.adapter.CustomerCardType_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.adapter.Gender_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RedundantVisibilityModifier",
    "RedundantUnitReturnType", "RemoveRedundantQualifierName", "UnusedImport", "REDUNDANT_PROJECTION", "DEPRECATION")
/**
 * Groups the adapters; nested adapters are reached through obj(), which reads or writes the
 * surrounding JSON object braces so each fromJson and toJson only handles the fields inside.
 */
object GetCustomerCardQuery_ResponseAdapter {
  /**
   * Reads one entry of the provider's cardProviderCustomers array; Provider applies it once per
   * array element.
   */
  object CardProviderCustomer : Adapter<GetCustomerCardQuery.CardProviderCustomer> {
    /**
     * The position of each name is the branch number in fromJson, so reordering this list without
     * renumbering the when branches would store values in the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "customerID", "customerCardTypeCouponTemplate", "employeeCardTypeCouponTemplate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerCardQuery.CardProviderCustomer {
      var __typename: String? = null
      var customerID: String? = null
      var customerCardTypeCouponTemplate: GetCustomerCardQuery.CustomerCardTypeCouponTemplate? = null
      var employeeCardTypeCouponTemplate: GetCustomerCardQuery.EmployeeCardTypeCouponTemplate? = null

      // Loops until selectName returns an index with no matching branch, which ends the object's
      // fields; if a key repeats, the later value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> customerID = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> customerCardTypeCouponTemplate = CustomerCardTypeCouponTemplate.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> employeeCardTypeCouponTemplate = EmployeeCardTypeCouponTemplate.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing, so this throws when the field was absent and otherwise
      // smart-casts the variable to non-null for the constructor below; the two coupon templates
      // are not checked because they are read as nullable.
      __typename ?: missingField(reader, "__typename")
      customerID ?: missingField(reader, "customerID")
      return GetCustomerCardQuery.CardProviderCustomer(
        __typename = __typename,
        customerID = customerID,
        customerCardTypeCouponTemplate = customerCardTypeCouponTemplate,
        employeeCardTypeCouponTemplate = employeeCardTypeCouponTemplate
      )
    }

    /**
     * Writes the fields in list order without opening or closing an object; the obj() wrapper
     * around this adapter supplies the braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCustomerCardQuery.CardProviderCustomer) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("customerID")
      StringAdapter.toJson(writer, customScalarAdapters, value.customerID)
      writer.name("customerCardTypeCouponTemplate")
      CustomerCardTypeCouponTemplate.obj().nullable().toJson(writer, customScalarAdapters, value.customerCardTypeCouponTemplate)
      writer.name("employeeCardTypeCouponTemplate")
      EmployeeCardTypeCouponTemplate.obj().nullable().toJson(writer, customScalarAdapters, value.employeeCardTypeCouponTemplate)
    }
  }

  /**
   * Same two-field shape as EmployeeCardTypeCouponTemplate; both fields are required, so an object
   * lacking couponTemplateID fails instead of yielding a partial template.
   */
  object CustomerCardTypeCouponTemplate : Adapter<GetCustomerCardQuery.CustomerCardTypeCouponTemplate> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "couponTemplateID")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerCardQuery.CustomerCardTypeCouponTemplate {
      var __typename: String? = null
      var couponTemplateID: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> couponTemplateID = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      __typename ?: missingField(reader, "__typename")
      couponTemplateID ?: missingField(reader, "couponTemplateID")
      return GetCustomerCardQuery.CustomerCardTypeCouponTemplate(
        __typename = __typename,
        couponTemplateID = couponTemplateID
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCustomerCardQuery.CustomerCardTypeCouponTemplate) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("couponTemplateID")
      StringAdapter.toJson(writer, customScalarAdapters, value.couponTemplateID)
    }
  }

  /**
   * Wraps the getCustomerCard result, which is nullable: a JSON null or an absent key gives a
   * Customercard whose getCustomerCard is null rather than an error.
   */
  object Customercard : Adapter<GetCustomerCardQuery.Customercard> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "getCustomerCard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerCardQuery.Customercard {
      var __typename: String? = null
      var getCustomerCard: GetCustomerCardQuery.GetCustomerCard? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> getCustomerCard = GetCustomerCard.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename is required here, because getCustomerCard was read through nullable().
      __typename ?: missingField(reader, "__typename")
      return GetCustomerCardQuery.Customercard(
        __typename = __typename,
        getCustomerCard = getCustomerCard
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCustomerCardQuery.Customercard) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("getCustomerCard")
      GetCustomerCard.obj().nullable().toJson(writer, customScalarAdapters, value.getCustomerCard)
    }
  }

  /**
   * Entry point for the query's data object; its single field is nullable and never passed to
   * missingField, so an empty object {} yields Data(customercard = null).
   */
  object Data : Adapter<GetCustomerCardQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("customercard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerCardQuery.Data {
      var customercard: GetCustomerCardQuery.Customercard? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> customercard = Customercard.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetCustomerCardQuery.Data(
        customercard = customercard
      )
    }

    /**
     * Writes the same single key that fromJson reads, so a written Data can be read back into an
     * equal model.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCustomerCardQuery.Data) {
      writer.name("customercard")
      Customercard.obj().nullable().toJson(writer, customScalarAdapters, value.customercard)
    }
  }

  /**
   * Read from CardProviderCustomer field 3; both fields must be present, as in
   * CustomerCardTypeCouponTemplate.
   */
  object EmployeeCardTypeCouponTemplate : Adapter<GetCustomerCardQuery.EmployeeCardTypeCouponTemplate> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "couponTemplateID")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerCardQuery.EmployeeCardTypeCouponTemplate {
      var __typename: String? = null
      var couponTemplateID: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> couponTemplateID = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      __typename ?: missingField(reader, "__typename")
      couponTemplateID ?: missingField(reader, "couponTemplateID")
      return GetCustomerCardQuery.EmployeeCardTypeCouponTemplate(
        __typename = __typename,
        couponTemplateID = couponTemplateID
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCustomerCardQuery.EmployeeCardTypeCouponTemplate) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("couponTemplateID")
      StringAdapter.toJson(writer, customScalarAdapters, value.couponTemplateID)
    }
  }

  /**
   * The main card record: scalar fields plus the nested provider, mixing required and optional
   * values.
   */
  object GetCustomerCard : Adapter<GetCustomerCardQuery.GetCustomerCard> {
    /**
     * Index example: a key "gender" matches position 5 and is read by branch 5; a key not in this
     * list is not one of branches 0 to 9.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "cardID", "cardType", "yearOfBirth", "gender", "zip", "practisemode", "availableCoins", "provider")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerCardQuery.GetCustomerCard {
      var __typename: String? = null
      var id: String? = null
      var cardID: String? = null
      var cardType: CustomerCardType? = null
      var yearOfBirth: Int? = null
      var gender: Gender? = null
      var zip: Int? = null
      var practisemode: Boolean? = null
      var availableCoins: Int? = null
      var provider: GetCustomerCardQuery.Provider? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> cardID = StringAdapter.fromJson(reader, customScalarAdapters)
          // The card type is read through its generated enum adapter without nullable(), so a JSON
          // null here fails instead of producing null.
          3 -> cardType = CustomerCardType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // yearOfBirth and zip accept JSON null and then stay null; availableCoins uses
          // IntAdapter and so needs a real number.
          4 -> yearOfBirth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> gender = Gender_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          6 -> zip = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> practisemode = BooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> availableCoins = IntAdapter.fromJson(reader, customScalarAdapters)
          // The provider object is required: no nullable() wrapper, and it is checked against
          // missingField below.
          9 -> provider = Provider.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields are checked in this order, so when several are absent the error names
      // __typename first; yearOfBirth, gender and zip are optional and skipped. For example,
      // {"__typename":"X","id":"1"} fails on cardID.
      __typename ?: missingField(reader, "__typename")
      id ?: missingField(reader, "id")
      cardID ?: missingField(reader, "cardID")
      cardType ?: missingField(reader, "cardType")
      // A practisemode of false is still non-null and passes; only an absent key leaves the
      // variable null.
      practisemode ?: missingField(reader, "practisemode")
      availableCoins ?: missingField(reader, "availableCoins")
      provider ?: missingField(reader, "provider")
      return GetCustomerCardQuery.GetCustomerCard(
        __typename = __typename,
        id = id,
        cardID = cardID,
        cardType = cardType,
        yearOfBirth = yearOfBirth,
        gender = gender,
        zip = zip,
        practisemode = practisemode,
        availableCoins = availableCoins,
        provider = provider
      )
    }

    /**
     * Mirrors fromJson: fields are written in the same order, and optional ones are written as
     * JSON null rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCustomerCardQuery.GetCustomerCard) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("cardID")
      StringAdapter.toJson(writer, customScalarAdapters, value.cardID)
      writer.name("cardType")
      CustomerCardType_ResponseAdapter.toJson(writer, customScalarAdapters, value.cardType)
      writer.name("yearOfBirth")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.yearOfBirth)
      writer.name("gender")
      Gender_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.gender)
      writer.name("zip")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.zip)
      writer.name("practisemode")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.practisemode)
      writer.name("availableCoins")
      IntAdapter.toJson(writer, customScalarAdapters, value.availableCoins)
      writer.name("provider")
      Provider.obj().toJson(writer, customScalarAdapters, value.provider)
    }
  }

  /**
   * Holds the list of customers attached to the card's provider; the list itself is required, but
   * its elements may number zero.
   */
  object Provider : Adapter<GetCustomerCardQuery.Provider> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "cardProviderCustomers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerCardQuery.Provider {
      var __typename: String? = null
      var cardProviderCustomers: List<GetCustomerCardQuery.CardProviderCustomer>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and applies the object adapter to each element; an empty
          // array [] gives an empty list, which passes the check below.
          1 -> cardProviderCustomers = CardProviderCustomer.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      __typename ?: missingField(reader, "__typename")
      // Fails only when the key was absent, not when the array was empty.
      cardProviderCustomers ?: missingField(reader, "cardProviderCustomers")
      return GetCustomerCardQuery.Provider(
        __typename = __typename,
        cardProviderCustomers = cardProviderCustomers
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCustomerCardQuery.Provider) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("cardProviderCustomers")
      // Writes the customers as a JSON array in list order, each as an object through obj().
      CardProviderCustomer.obj().list().toJson(writer, customScalarAdapters, value.cardProviderCustomers)
    }
  }
}
