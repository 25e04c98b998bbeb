/*
 * Converts the coupon templates query's JSON response to and from the nested CouponTemplatesQuery
 * model classes, with one adapter object for each selection level. Reading starts at Data, which
 * hands the "coupon" object to Coupon. Coupon reads a list of CouponTemplate entries, and each
 * template delegates to SalesUnit, PurposeSalesUnit and Redeeming. The two sales-unit adapters
 * then reach Price/Currency and Price1/Currency1 respectively. Each fromJson collects fields into
 * nullable locals while selectName matches keys, then builds the model, with missingField
 * enforcing required keys below the root; each toJson writes the keys back in RESPONSE_NAMES order
 * through the same adapters.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.coupon.CouponTemplatesQuery
import de.tormetra.mobile.wicloud.client.v2.coupon.type.CouponType
import de.tormetra.mobile.wicloud.client.v2.coupon.type.DiscountType
import de.tormetra.mobile.wicloud.client.v2.coupon.type.VatType
import de.tormetra.mobile.wicloud.client.v2.coupon.type.adapter.CouponType_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.coupon.type.adapter.DiscountType_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.coupon.type.adapter.VatType_ResponseAdapter

/**
 * Only a holder with no state of its own; the nested objects refer to each other by name, so
 * renaming one means updating every obj() call that points to it.
 */
object CouponTemplatesQuery_ResponseAdapter {
  /**
   * Root adapter; it is not wrapped in obj() anywhere here, so the caller must place the reader
   * inside the top-level object before fromJson and must open and close the object around toJson.
   */
  object Data : Adapter<CouponTemplatesQuery.Data> {
    /**
     * selectName returns the position of a key in this list, so the branch numbers in fromJson
     * depend on this order; inserting a name shifts every later index.
     */
    val RESPONSE_NAMES: List<kotlin.String> = listOf("coupon")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CouponTemplatesQuery.Data {
      // Stays null when "coupon" is absent, so a missing key and an explicit JSON null both yield
      // Data(coupon = null); this level has no missingField check.
      var coupon: CouponTemplatesQuery.Coupon? = null
      while (true) {
        // Keys may arrive in any order because each is matched by name; any result that is not one
        // of the listed indices ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() makes the reader enter and leave the nested JSON object around Coupon.fromJson,
          // and nullable() turns a JSON null into a Kotlin null without calling Coupon at all.
          0 -> coupon = Coupon.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CouponTemplatesQuery.Data(
        coupon = coupon
      )
    }

    /**
     * Always emits the "coupon" key and writes JSON null when value.coupon is null, so Data(coupon
     * = null) serializes as {"coupon": null} rather than as an empty object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CouponTemplatesQuery.Data) {
      writer.name("coupon")
      Coupon.obj().nullable().toJson(writer, customScalarAdapters, value.coupon)
    }
  }

  object Coupon : Adapter<CouponTemplatesQuery.Coupon> {
    /**
     * Index 0 is __typename and index 1 is couponTemplates, matching the two branches below.
     */
    val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "__typename",
      "couponTemplates"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CouponTemplatesQuery.Coupon {
      var __typename: kotlin.String? = null
      // A JSON array with zero elements gives an empty list, which is non-null and so passes the
      // required check below.
      var couponTemplates: List<CouponTemplatesQuery.CouponTemplate>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and applies the obj()-wrapped CouponTemplate adapter to each
          // element in order, so an exception from any one template aborts the whole list.
          1 -> couponTemplates = CouponTemplate.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a response lacking either key fails the parse instead of producing
      // a partially filled Coupon.
      return CouponTemplatesQuery.Coupon(
        __typename = __typename ?: missingField(reader, "__typename"),
        couponTemplates = couponTemplates ?: missingField(reader, "couponTemplates")
      )
    }

    /**
     * Keys are written in RESPONSE_NAMES order; the obj() wrapper used by Data supplies the
     * surrounding braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CouponTemplatesQuery.Coupon) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("couponTemplates")
      CouponTemplate.obj().list().toJson(writer, customScalarAdapters, value.couponTemplates)
    }
  }

  /**
   * Adapter for one element of couponTemplates, and the only level here with optional fields,
   * validTo and purposeSalesUnits.
   */
  object CouponTemplate : Adapter<CouponTemplatesQuery.CouponTemplate> {
    /**
     * The ten names map to branches 0 through 9; for example, the key "validTo" yields index 6 and
     * is read with NullableStringAdapter.
     */
    val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "__typename",
      "id",
      "label",
      "couponType",
      "discountType",
      "validFrom",
      "validTo",
      "salesUnit",
      "purposeSalesUnits",
      "redeeming"
    )

    /**
     * If a key appears twice in the same object, the later value overwrites the earlier local, so
     * the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CouponTemplatesQuery.CouponTemplate {
      var __typename: kotlin.String? = null
      var id: kotlin.String? = null
      var label: kotlin.String? = null
      var couponType: CouponType? = null
      var discountType: DiscountType? = null
      // validFrom and validTo are carried as plain strings; this adapter does no date parsing.
      var validFrom: kotlin.String? = null
      var validTo: kotlin.String? = null
      var salesUnit: CouponTemplatesQuery.SalesUnit? = null
      var purposeSalesUnits: List<CouponTemplatesQuery.PurposeSalesUnit>? = null
      var redeeming: CouponTemplatesQuery.Redeeming? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          // Enum fields go through their own ResponseAdapter objects, and any handling of values
          // those enums do not know happens there, not here.
          3 -> couponType = CouponType_ResponseAdapter.fromJson(reader, customScalarAdapters) 
          4 -> discountType = DiscountType_ResponseAdapter.fromJson(reader, customScalarAdapters) 
          5 -> validFrom = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike validFrom, this accepts JSON null, and the result goes to the constructor
          // without a missingField check, so an absent key and a null both leave validTo null.
          6 -> validTo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> salesUnit = SalesUnit.obj().fromJson(reader, customScalarAdapters)
          // The order list().nullable() means the array itself may be null or absent, while each
          // element inside it must be a non-null object.
          8 -> purposeSalesUnits = PurposeSalesUnit.obj().list().nullable().fromJson(reader, customScalarAdapters)
          9 -> redeeming = Redeeming.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Eight of the ten fields are required; validTo and purposeSalesUnits are the only ones
      // passed through unchecked.
      return CouponTemplatesQuery.CouponTemplate(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        label = label ?: missingField(reader, "label"),
        couponType = couponType ?: missingField(reader, "couponType"),
        discountType = discountType ?: missingField(reader, "discountType"),
        validFrom = validFrom ?: missingField(reader, "validFrom"),
        validTo = validTo,
        salesUnit = salesUnit ?: missingField(reader, "salesUnit"),
        purposeSalesUnits = purposeSalesUnits,
        redeeming = redeeming ?: missingField(reader, "redeeming")
      )
    }

    /**
     * Always writes all ten keys in RESPONSE_NAMES order, writing validTo and purposeSalesUnits as
     * JSON null when they are null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CouponTemplatesQuery.CouponTemplate) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("couponType")
      CouponType_ResponseAdapter.toJson(writer, customScalarAdapters, value.couponType)
      writer.name("discountType")
      DiscountType_ResponseAdapter.toJson(writer, customScalarAdapters, value.discountType)
      writer.name("validFrom")
      StringAdapter.toJson(writer, customScalarAdapters, value.validFrom)
      writer.name("validTo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.validTo)
      writer.name("salesUnit")
      SalesUnit.obj().toJson(writer, customScalarAdapters, value.salesUnit)
      writer.name("purposeSalesUnits")
      PurposeSalesUnit.obj().list().nullable().toJson(writer, customScalarAdapters, value.purposeSalesUnits)
      writer.name("redeeming")
      Redeeming.obj().toJson(writer, customScalarAdapters, value.redeeming)
    }
  }

  /**
   * Has the same key set as PurposeSalesUnit but builds CouponTemplatesQuery.SalesUnit and reads
   * prices through Price; because the two are separate objects, editing one leaves the other
   * unchanged.
   */
  object SalesUnit : Adapter<CouponTemplatesQuery.SalesUnit> {
    val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "__typename",
      "id",
      "label",
      "description",
      "vatType",
      "externalID",
      "prices"
    )

    /**
     * All seven fields are required; description and externalID are read with the non-null
     * StringAdapter and checked with missingField below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CouponTemplatesQuery.SalesUnit {
      var __typename: kotlin.String? = null
      var id: kotlin.String? = null
      var label: kotlin.String? = null
      var description: kotlin.String? = null
      var vatType: VatType? = null
      var externalID: kotlin.String? = null
      var prices: List<CouponTemplatesQuery.Price>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> vatType = VatType_ResponseAdapter.fromJson(reader, customScalarAdapters) 
          5 -> externalID = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each price object is read through Price, which in turn reads its currency through
          // Currency.
          6 -> prices = Price.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, an object with every key except "externalID" leaves externalID null here, and
      // missingField then throws for "externalID".
      return CouponTemplatesQuery.SalesUnit(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        label = label ?: missingField(reader, "label"),
        description = description ?: missingField(reader, "description"),
        vatType = vatType ?: missingField(reader, "vatType"),
        externalID = externalID ?: missingField(reader, "externalID"),
        prices = prices ?: missingField(reader, "prices")
      )
    }

    /**
     * The prices list is written element by element through Price, mirroring the read path.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CouponTemplatesQuery.SalesUnit) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("vatType")
      VatType_ResponseAdapter.toJson(writer, customScalarAdapters, value.vatType)
      writer.name("externalID")
      StringAdapter.toJson(writer, customScalarAdapters, value.externalID)
      writer.name("prices")
      Price.obj().list().toJson(writer, customScalarAdapters, value.prices)
    }
  }

  /**
   * Reads the price entries under a SalesUnit; Price1 has the same keys but serves
   * PurposeSalesUnit.
   */
  object Price : Adapter<CouponTemplatesQuery.Price> {
    val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "__typename",
      "unitPrice",
      "currency"
    )

    /**
     * unitPrice is read with DoubleAdapter, so a JSON number such as 12 or 12.5 becomes 12.0 or
     * 12.5; no rounding or currency scaling is applied.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CouponTemplatesQuery.Price {
      var __typename: kotlin.String? = null
      var unitPrice: kotlin.Double? = null
      var currency: CouponTemplatesQuery.Currency? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> unitPrice = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // currency has no nullable() wrapper and is checked with missingField below, so every
          // Price that is built carries a Currency.
          2 -> currency = Currency.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws when any of the three keys was absent.
      return CouponTemplatesQuery.Price(
        __typename = __typename ?: missingField(reader, "__typename"),
        unitPrice = unitPrice ?: missingField(reader, "unitPrice"),
        currency = currency ?: missingField(reader, "currency")
      )
    }

    /**
     * unitPrice is written back as a double through the same DoubleAdapter used for reading.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CouponTemplatesQuery.Price) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("unitPrice")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.unitPrice)
      writer.name("currency")
      Currency.obj().toJson(writer, customScalarAdapters, value.currency)
    }
  }

  /**
   * Leaf of the SalesUnit path: all four fields are required strings and nothing nests below it.
   */
  object Currency : Adapter<CouponTemplatesQuery.Currency> {
    val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "__typename",
      "label",
      "abbreviation",
      "internalCode"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CouponTemplatesQuery.Currency {
      var __typename: kotlin.String? = null
      var label: kotlin.String? = null
      var abbreviation: kotlin.String? = null
      var internalCode: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> abbreviation = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> internalCode = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A currency missing any of its four keys aborts the entire response, because the exception
      // propagates up through Price, SalesUnit, CouponTemplate, Coupon and Data.
      return CouponTemplatesQuery.Currency(
        __typename = __typename ?: missingField(reader, "__typename"),
        label = label ?: missingField(reader, "label"),
        abbreviation = abbreviation ?: missingField(reader, "abbreviation"),
        internalCode = internalCode ?: missingField(reader, "internalCode")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CouponTemplatesQuery.Currency) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("abbreviation")
      StringAdapter.toJson(writer, customScalarAdapters, value.abbreviation)
      writer.name("internalCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.internalCode)
    }
  }

  /**
   * Uses the same keys and branch numbers as SalesUnit; the only differences are that prices are
   * read through Price1 and the result is CouponTemplatesQuery.PurposeSalesUnit.
   */
  object PurposeSalesUnit : Adapter<CouponTemplatesQuery.PurposeSalesUnit> {
    val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "__typename",
      "id",
      "label",
      "description",
      "vatType",
      "externalID",
      "prices"
    )

    /**
     * Runs once for each element of purposeSalesUnits and is never reached when that list is null
     * or absent.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CouponTemplatesQuery.PurposeSalesUnit {
      var __typename: kotlin.String? = null
      var id: kotlin.String? = null
      var label: kotlin.String? = null
      var description: kotlin.String? = null
      var vatType: VatType? = null
      var externalID: kotlin.String? = null
      var prices: List<CouponTemplatesQuery.Price1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> vatType = VatType_ResponseAdapter.fromJson(reader, customScalarAdapters) 
          5 -> externalID = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each element goes through Price1 rather than Price, which keeps the PurposeSalesUnit
          // path on its own model classes all the way down to Currency1.
          6 -> prices = Price1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CouponTemplatesQuery.PurposeSalesUnit(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        label = label ?: missingField(reader, "label"),
        description = description ?: missingField(reader, "description"),
        vatType = vatType ?: missingField(reader, "vatType"),
        externalID = externalID ?: missingField(reader, "externalID"),
        prices = prices ?: missingField(reader, "prices")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CouponTemplatesQuery.PurposeSalesUnit) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("vatType")
      VatType_ResponseAdapter.toJson(writer, customScalarAdapters, value.vatType)
      writer.name("externalID")
      StringAdapter.toJson(writer, customScalarAdapters, value.externalID)
      writer.name("prices")
      Price1.obj().list().toJson(writer, customScalarAdapters, value.prices)
    }
  }

  /**
   * Counterpart of Price for the PurposeSalesUnit path; its currency is read with Currency1.
   */
  object Price1 : Adapter<CouponTemplatesQuery.Price1> {
    val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "__typename",
      "unitPrice",
      "currency"
    )

    /**
     * As in Price, unitPrice and currency are both required.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CouponTemplatesQuery.Price1 {
      var __typename: kotlin.String? = null
      var unitPrice: kotlin.Double? = null
      var currency: CouponTemplatesQuery.Currency1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> unitPrice = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> currency = Currency1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CouponTemplatesQuery.Price1(
        __typename = __typename ?: missingField(reader, "__typename"),
        unitPrice = unitPrice ?: missingField(reader, "unitPrice"),
        currency = currency ?: missingField(reader, "currency")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CouponTemplatesQuery.Price1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("unitPrice")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.unitPrice)
      writer.name("currency")
      Currency1.obj().toJson(writer, customScalarAdapters, value.currency)
    }
  }

  /**
   * Leaf of the PurposeSalesUnit path, with the same four required strings as Currency.
   */
  object Currency1 : Adapter<CouponTemplatesQuery.Currency1> {
    val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "__typename",
      "label",
      "abbreviation",
      "internalCode"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CouponTemplatesQuery.Currency1 {
      var __typename: kotlin.String? = null
      var label: kotlin.String? = null
      var abbreviation: kotlin.String? = null
      var internalCode: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> abbreviation = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> internalCode = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Like Currency, throws through missingField for any missing key.
      return CouponTemplatesQuery.Currency1(
        __typename = __typename ?: missingField(reader, "__typename"),
        label = label ?: missingField(reader, "label"),
        abbreviation = abbreviation ?: missingField(reader, "abbreviation"),
        internalCode = internalCode ?: missingField(reader, "internalCode")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CouponTemplatesQuery.Currency1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("abbreviation")
      StringAdapter.toJson(writer, customScalarAdapters, value.abbreviation)
      writer.name("internalCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.internalCode)
    }
  }

  /**
   * Adapter for the required redeeming object of each template.
   */
  object Redeeming : Adapter<CouponTemplatesQuery.Redeeming> {
    val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "__typename",
      "externalID",
      "label"
    )

    /**
     * All three strings are required; for example, {"__typename":"R","label":"x"} selects indices
     * 0 and 2 and leaves externalID null, so missingField throws for "externalID".
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CouponTemplatesQuery.Redeeming {
      var __typename: kotlin.String? = null
      var externalID: kotlin.String? = null
      var label: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> externalID = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CouponTemplatesQuery.Redeeming(
        __typename = __typename ?: missingField(reader, "__typename"),
        externalID = externalID ?: missingField(reader, "externalID"),
        label = label ?: missingField(reader, "label")
      )
    }

    /**
     * Writes the same three keys in list order, so fromJson can read its output back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CouponTemplatesQuery.Redeeming) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("externalID")
      StringAdapter.toJson(writer, customScalarAdapters, value.externalID)
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
    }
  }
}
