/*
 * Converts the JSON response of the coupons-by-customer-card query into its Kotlin result classes
 * and back, with one adapter object per nested selection. Data holds an optional Coupon, which
 * holds a list of CouponsByCustomerCard entries; each entry has a required SalesUnit, a required
 * Redeeming and an optional list of PurposeSalesUnit, and every sales unit carries prices with a
 * currency. Each fromJson walks the keys of one object, matches them by index against
 * RESPONSE_NAMES, keeps them in local nullable variables, checks the required ones and builds the
 * result. Each toJson writes those keys in RESPONSE_NAMES order, and nested objects are always
 * reached through obj(), which opens and closes the JSON object around these field-only methods.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.coupon.CouponsByCustomerCardQuery
import de.tormetra.mobile.wicloud.client.v2.coupon.type.CouponType
import de.tormetra.mobile.wicloud.client.v2.coupon.type.DiscountType
import de.tormetra.mobile.wicloud.client.v2.coupon.type.VatType
import de.tormetra.mobile.wicloud.client.v2.coupon.type.adapter.CouponType_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.coupon.type.adapter.DiscountType_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.coupon.type.adapter.VatType_ResponseAdapter

/**
 * Response adapters used by CouponsByCustomerCardQuery.
 */
object CouponsByCustomerCardQuery_ResponseAdapter {
  /**
   * @link [CouponsByCustomerCardQuery.Data] */
  object Data : Adapter<CouponsByCustomerCardQuery.Data> {
    /**
     * Positions in this list are the indices the when branches in fromJson match on, so inserting
     * or reordering a name shifts every later branch.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "coupon"
    )

    /**
     * Reads the top-level object without calling missingField, because coupon may be absent or
     * null; both {} and {"coupon": null} yield Data(coupon = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CouponsByCustomerCardQuery.Data {
      var coupon: CouponsByCustomerCardQuery.Coupon? = null

      // selectName gives the position of the next key within RESPONSE_NAMES; any other result
      // falls into the else branch, which is the only way out of this while(true).
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into Kotlin null before Coupon is asked to read anything;
          // obj() supplies the object brackets that Coupon.fromJson itself does not read.
          0 -> coupon =
              Coupon.obj().nullable().fromJson(reader, customScalarAdapters)
          else ->
            return CouponsByCustomerCardQuery.Data(
            coupon = coupon
          )
        }
      }
    }

    /**
     * The coupon key is always written, as JSON null when value.coupon is null, so the output
     * keeps the same shape as the input.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CouponsByCustomerCardQuery.Data,
    ) {
      writer.name("coupon")
      Coupon.obj().nullable().toJson(writer, customScalarAdapters, value.coupon)
    }
  }

  /**
   * @link [CouponsByCustomerCardQuery.Coupon] */
  object Coupon : Adapter<CouponsByCustomerCardQuery.Coupon> {
    /**
     * Both keys are required; index 0 is __typename and index 1 is couponsByCustomerCard in the
     * when below.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "couponsByCustomerCard"
    )

    /**
     * Keys may arrive in any order; a key that appears twice is assigned twice, so the later value
     * wins.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CouponsByCustomerCardQuery.Coupon {
      var __typename: String? = null
      var couponsByCustomerCard: List<CouponsByCustomerCardQuery.CouponsByCustomerCard>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Elements are read through obj() without nullable(), so each element must be a full
          // entry object; an empty array gives an empty list, which passes the null check below.
          1 -> couponsByCustomerCard =
              CouponsByCustomerCard.obj().list().fromJson(reader,
                  customScalarAdapters)
          else -> {
            // Required keys are checked in declaration order and missingField ends parsing with an
            // error, so when both are absent the error names __typename.
            if (__typename == null) {
              missingField(reader, "__typename")
            }
            if (couponsByCustomerCard == null) {
              missingField(reader, "couponsByCustomerCard")
            }
            // The !! operators cannot fail here, since every path that leaves a required local
            // null has already stopped at missingField.
            return CouponsByCustomerCardQuery.Coupon(
              __typename = __typename!!,
          couponsByCustomerCard = couponsByCustomerCard!!
            )
          }
        }
      }
    }

    /**
     * Writes __typename first and then the list, the same order as RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CouponsByCustomerCardQuery.Coupon,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("couponsByCustomerCard")
      CouponsByCustomerCard.obj().nullable().list().toJson(writer, customScalarAdapters,
          value.couponsByCustomerCard)
    }
  }

  /**
   * @link [CouponsByCustomerCardQuery.CouponsByCustomerCard] */
  object CouponsByCustomerCard : Adapter<CouponsByCustomerCardQuery.CouponsByCustomerCard> {
    /**
     * Thirteen keys; positions 0 to 12 are the branch indices in fromJson, so this list and the
     * branches must change together.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "label",
      "couponNumber",
      "couponType",
      "discountType",
      "value",
      "validFrom",
      "validTo",
      "customerCardID",
      "salesUnit",
      "purposeSalesUnits",
      "redeeming"
    )

    /**
     * Builds one coupon entry. Nine keys are required, while value, validTo, customerCardID and
     * purposeSalesUnits may be absent or null. For example, an entry with every required key but
     * no validTo yields validTo = null, while an entry without label stops at missingField for
     * label.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CouponsByCustomerCardQuery.CouponsByCustomerCard {
      var __typename: String? = null
      var id: String? = null
      var label: String? = null
      var couponNumber: Int? = null
      var couponType: CouponType? = null
      var discountType: DiscountType? = null
      var `value`: Double? = null
      var validFrom: String? = null
      var validTo: String? = null
      var customerCardID: String? = null
      var salesUnit: CouponsByCustomerCardQuery.SalesUnit? = null
      var purposeSalesUnits: List<CouponsByCustomerCardQuery.PurposeSalesUnit>? = null
      var redeeming: CouponsByCustomerCardQuery.Redeeming? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          // couponNumber is read as an Int and is required.
          3 -> couponNumber = IntAdapter.fromJson(reader, customScalarAdapters)
          // couponType and discountType are decoded by their own enum type adapters, and both are
          // required.
          4 -> couponType = CouponType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          5 -> discountType = DiscountType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // value is optional: NullableDoubleAdapter maps a JSON null to null, and no missingField
          // check covers it below.
          6 -> `value` = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> validFrom = StringAdapter.fromJson(reader, customScalarAdapters)
          // validTo and customerCardID are optional strings, unlike the required validFrom above.
          8 -> validTo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> customerCardID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // salesUnit has no nullable() wrapper, unlike purposeSalesUnits, and it is checked as
          // required below.
          10 -> salesUnit = SalesUnit.obj().fromJson(reader, customScalarAdapters)
          // nullable() wraps the list, not its items: a null array gives null, while every element
          // of a present array must be a PurposeSalesUnit object.
          11 -> purposeSalesUnits =
              PurposeSalesUnit.obj().list().nullable().fromJson(reader,
                  customScalarAdapters)
          // redeeming is a single required nested object read through obj().
          12 -> redeeming = Redeeming.obj().fromJson(reader, customScalarAdapters)
          else -> {
            // Only the nine non-null fields are checked, in declaration order, so the first absent
            // one is the one reported.
            if (__typename == null) {
              missingField(reader, "__typename")
            }
            if (id == null) {
              missingField(reader, "id")
            }
            if (label == null) {
              missingField(reader, "label")
            }
            if (couponNumber == null) {
              missingField(reader, "couponNumber")
            }
            if (couponType == null) {
              missingField(reader, "couponType")
            }
            if (discountType == null) {
              missingField(reader, "discountType")
            }
            if (validFrom == null) {
              missingField(reader, "validFrom")
            }
            if (salesUnit == null) {
              missingField(reader, "salesUnit")
            }
            if (redeeming == null) {
              missingField(reader, "redeeming")
            }
            // Optional fields are passed without !!, so their nulls reach the result unchanged.
            return CouponsByCustomerCardQuery.CouponsByCustomerCard(
              __typename = __typename!!,
          id = id!!,
          label = label!!,
          couponNumber = couponNumber!!,
          couponType = couponType!!,
          discountType = discountType!!,
          value = `value`,
          validFrom = validFrom!!,
          validTo = validTo,
          customerCardID = customerCardID,
          salesUnit = salesUnit!!,
          purposeSalesUnits = purposeSalesUnits,
          redeeming = redeeming!!
            )
          }
        }
      }
    }

    /**
     * Writes all thirteen keys in RESPONSE_NAMES order, including optional ones as JSON null, so
     * an entry that is read and written back keeps the same key set.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CouponsByCustomerCardQuery.CouponsByCustomerCard,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)

      writer.name("couponNumber")
      IntAdapter.toJson(writer, customScalarAdapters, value.couponNumber)

      writer.name("couponType")
      CouponType_ResponseAdapter.toJson(writer, customScalarAdapters, value.couponType)

      writer.name("discountType")
      DiscountType_ResponseAdapter.toJson(writer, customScalarAdapters, value.discountType)

      // value.`value` is the field of the parameter named value; a missing amount is written as
      // JSON null.
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.`value`)

      writer.name("validFrom")
      StringAdapter.toJson(writer, customScalarAdapters, value.validFrom)

      writer.name("validTo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.validTo)

      writer.name("customerCardID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.customerCardID)

      writer.name("salesUnit")
      SalesUnit.obj().toJson(writer, customScalarAdapters, value.salesUnit)

      // Mirrors the read side: a null list is written as null, and otherwise each element is
      // written as its own object.
      writer.name("purposeSalesUnits")
      PurposeSalesUnit.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.purposeSalesUnits)

      writer.name("redeeming")
      Redeeming.obj().toJson(writer, customScalarAdapters, value.redeeming)
    }
  }

  /**
   * @link [CouponsByCustomerCardQuery.Redeeming] */
  object Redeeming : Adapter<CouponsByCustomerCardQuery.Redeeming> {
    /**
     * All three keys are required; the indices 0 to 2 in fromJson follow this order.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "externalID",
      "label"
    )

    /**
     * Reads the redeeming object; a missing __typename, externalID or label stops at missingField,
     * checked in that order.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CouponsByCustomerCardQuery.Redeeming {
      var __typename: String? = null
      var externalID: String? = null
      var label: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> externalID = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> {
            if (__typename == null) {
              missingField(reader, "__typename")
            }
            if (externalID == null) {
              missingField(reader, "externalID")
            }
            if (label == null) {
              missingField(reader, "label")
            }
            // Reached only after all three checks, so the !! below cannot fail.
            return CouponsByCustomerCardQuery.Redeeming(
              __typename = __typename!!,
          externalID = externalID!!,
          label = label!!
            )
          }
        }
      }
    }

    /**
     * Writes the three required strings in RESPONSE_NAMES order.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CouponsByCustomerCardQuery.Redeeming,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("externalID")
      StringAdapter.toJson(writer, customScalarAdapters, value.externalID)

      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
    }
  }

  /**
   * @link [CouponsByCustomerCardQuery.PurposeSalesUnit] */
  object PurposeSalesUnit : Adapter<CouponsByCustomerCardQuery.PurposeSalesUnit> {
    /**
     * Holds the same seven keys as SalesUnit; the two adapters differ only in the price type they
     * build, Price1 here and Price there.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "label",
      "description",
      "externalID",
      "vatType",
      "prices"
    )

    /**
     * Every key is required, including description and externalID; vatType goes through the enum
     * type adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CouponsByCustomerCardQuery.PurposeSalesUnit {
      var __typename: String? = null
      var id: String? = null
      var label: String? = null
      var description: String? = null
      var externalID: String? = null
      var vatType: VatType? = null
      var prices: List<CouponsByCustomerCardQuery.Price1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> externalID = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> vatType = VatType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // Prices are built as Price1, not Price; an empty array is accepted, but an absent
          // prices key stops at missingField below.
          6 -> prices = Price1.obj().list().fromJson(reader, customScalarAdapters)
          else -> {
            // Checks follow the RESPONSE_NAMES order, so with several keys absent the earliest one
            // is reported.
            if (__typename == null) {
              missingField(reader, "__typename")
            }
            if (id == null) {
              missingField(reader, "id")
            }
            if (label == null) {
              missingField(reader, "label")
            }
            if (description == null) {
              missingField(reader, "description")
            }
            if (externalID == null) {
              missingField(reader, "externalID")
            }
            if (vatType == null) {
              missingField(reader, "vatType")
            }
            if (prices == null) {
              missingField(reader, "prices")
            }
            return CouponsByCustomerCardQuery.PurposeSalesUnit(
              __typename = __typename!!,
          id = id!!,
          label = label!!,
          description = description!!,
          externalID = externalID!!,
          vatType = vatType!!,
          prices = prices!!
            )
          }
        }
      }
    }

    /**
     * Writes the seven keys in the same order they are listed in RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CouponsByCustomerCardQuery.PurposeSalesUnit,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)

      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("externalID")
      StringAdapter.toJson(writer, customScalarAdapters, value.externalID)

      writer.name("vatType")
      VatType_ResponseAdapter.toJson(writer, customScalarAdapters, value.vatType)

      writer.name("prices")
      // The list adapter writes each Price1 through obj(), which adds the object brackets around
      // Price1.toJson.
      Price1.obj().list().toJson(writer, customScalarAdapters, value.prices)
    }
  }

  /**
   * @link [CouponsByCustomerCardQuery.Price1] */
  object Price1 : Adapter<CouponsByCustomerCardQuery.Price1> {
    /**
     * Three keys, all required; the currency key nests a Currency1 object.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "unitPrice",
      "currency"
    )

    /**
     * unitPrice is read with DoubleAdapter, which takes any JSON number, so a price of 3 reads as
     * 3.0; a null or absent unitPrice stops at missingField.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CouponsByCustomerCardQuery.Price1 {
      var __typename: String? = null
      var unitPrice: Double? = null
      var currency: CouponsByCustomerCardQuery.Currency1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> unitPrice = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // The currency must be a full object, since it is read through obj() without nullable().
          2 -> currency = Currency1.obj().fromJson(reader, customScalarAdapters)
          else -> {
            if (__typename == null) {
              missingField(reader, "__typename")
            }
            if (unitPrice == null) {
              missingField(reader, "unitPrice")
            }
            if (currency == null) {
              missingField(reader, "currency")
            }
            // unitPrice and currency are both guaranteed non-null by the checks above.
            return CouponsByCustomerCardQuery.Price1(
              __typename = __typename!!,
          unitPrice = unitPrice!!,
          currency = currency!!
            )
          }
        }
      }
    }

    /**
     * Writes __typename, unitPrice and currency in that order, with the currency as a nested
     * object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CouponsByCustomerCardQuery.Price1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("unitPrice")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.unitPrice)

      writer.name("currency")
      Currency1.obj().toJson(writer, customScalarAdapters, value.currency)
    }
  }

  /**
   * @link [CouponsByCustomerCardQuery.Currency1] */
  object Currency1 : Adapter<CouponsByCustomerCardQuery.Currency1> {
    /**
     * Five keys, of which only isoCode is optional.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "isoCode",
      "label",
      "internalCode",
      "abbreviation"
    )

    /**
     * Four of five keys are required; isoCode alone may be absent or null, so a currency with no
     * ISO code still parses, with isoCode = null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CouponsByCustomerCardQuery.Currency1 {
      var __typename: String? = null
      var isoCode: String? = null
      var label: String? = null
      var internalCode: String? = null
      var abbreviation: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null here, unlike the StringAdapter used for the
          // other strings.
          1 -> isoCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> internalCode = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> abbreviation = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> {
            // isoCode has no check among these, so its absence never stops parsing.
            if (__typename == null) {
              missingField(reader, "__typename")
            }
            if (label == null) {
              missingField(reader, "label")
            }
            if (internalCode == null) {
              missingField(reader, "internalCode")
            }
            if (abbreviation == null) {
              missingField(reader, "abbreviation")
            }
            // isoCode is passed as is, while the four required strings are unwrapped with !!.
            return CouponsByCustomerCardQuery.Currency1(
              __typename = __typename!!,
          isoCode = isoCode,
          label = label!!,
          internalCode = internalCode!!,
          abbreviation = abbreviation!!
            )
          }
        }
      }
    }

    /**
     * isoCode is always written, as JSON null when absent, keeping the key set constant.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CouponsByCustomerCardQuery.Currency1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("isoCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.isoCode)

      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)

      writer.name("internalCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.internalCode)

      writer.name("abbreviation")
      StringAdapter.toJson(writer, customScalarAdapters, value.abbreviation)
    }
  }

  /**
   * @link [CouponsByCustomerCardQuery.SalesUnit] */
  object SalesUnit : Adapter<CouponsByCustomerCardQuery.SalesUnit> {
    /**
     * The same seven keys as PurposeSalesUnit; the when branches in fromJson use these positions.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "label",
      "description",
      "externalID",
      "vatType",
      "prices"
    )

    /**
     * Every key is required; prices are built as Price rather than Price1, which keeps this result
     * type apart from the one built by PurposeSalesUnit.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CouponsByCustomerCardQuery.SalesUnit {
      var __typename: String? = null
      var id: String? = null
      var label: String? = null
      var description: String? = null
      var externalID: String? = null
      var vatType: VatType? = null
      var prices: List<CouponsByCustomerCardQuery.Price>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> externalID = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> vatType = VatType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // Elements are read through obj() without nullable(), so every price must be an object;
          // an empty array gives an empty list and passes the check below.
          6 -> prices = Price.obj().list().fromJson(reader, customScalarAdapters)
          else -> {
            // Each absent key is checked in list order, so the first missing one is the one
            // reported.
            if (__typename == null) {
              missingField(reader, "__typename")
            }
            if (id == null) {
              missingField(reader, "id")
            }
            if (label == null) {
              missingField(reader, "label")
            }
            if (description == null) {
              missingField(reader, "description")
            }
            if (externalID == null) {
              missingField(reader, "externalID")
            }
            if (vatType == null) {
              missingField(reader, "vatType")
            }
            if (prices == null) {
              missingField(reader, "prices")
            }
            // All seven values are non-null at this point, since every check above has passed.
            return CouponsByCustomerCardQuery.SalesUnit(
              __typename = __typename!!,
          id = id!!,
          label = label!!,
          description = description!!,
          externalID = externalID!!,
          vatType = vatType!!,
          prices = prices!!
            )
          }
        }
      }
    }

    /**
     * Writes the seven keys in RESPONSE_NAMES order, with the prices written as an array of
     * objects.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CouponsByCustomerCardQuery.SalesUnit,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)

      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("externalID")
      StringAdapter.toJson(writer, customScalarAdapters, value.externalID)

      writer.name("vatType")
      VatType_ResponseAdapter.toJson(writer, customScalarAdapters, value.vatType)

      writer.name("prices")
      // Each Price is wrapped by obj(), so Price.toJson only writes fields between brackets opened
      // here.
      Price.obj().list().toJson(writer, customScalarAdapters, value.prices)
    }
  }

  /**
   * @link [CouponsByCustomerCardQuery.Price] */
  object Price : Adapter<CouponsByCustomerCardQuery.Price> {
    /**
     * Three keys, all required; the currency key nests a Currency object.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "unitPrice",
      "currency"
    )

    /**
     * Same logic as Price1, but builds CouponsByCustomerCardQuery.Price with a Currency; for
     * example unitPrice 2.5 with a currency object yields a Price whose unitPrice is 2.5.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CouponsByCustomerCardQuery.Price {
      var __typename: String? = null
      var unitPrice: Double? = null
      var currency: CouponsByCustomerCardQuery.Currency? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> unitPrice = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // The currency is a required nested object read through obj().
          2 -> currency = Currency.obj().fromJson(reader, customScalarAdapters)
          else -> {
            if (__typename == null) {
              missingField(reader, "__typename")
            }
            if (unitPrice == null) {
              missingField(reader, "unitPrice")
            }
            if (currency == null) {
              missingField(reader, "currency")
            }
            // The !! operators hold because each null local was stopped by missingField above.
            return CouponsByCustomerCardQuery.Price(
              __typename = __typename!!,
          unitPrice = unitPrice!!,
          currency = currency!!
            )
          }
        }
      }
    }

    /**
     * Writes __typename, unitPrice and currency in RESPONSE_NAMES order.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CouponsByCustomerCardQuery.Price,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("unitPrice")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.unitPrice)

      writer.name("currency")
      Currency.obj().toJson(writer, customScalarAdapters, value.currency)
    }
  }

  /**
   * @link [CouponsByCustomerCardQuery.Currency] */
  object Currency : Adapter<CouponsByCustomerCardQuery.Currency> {
    /**
     * Five keys; isoCode is the only one allowed to be null or absent.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "isoCode",
      "label",
      "internalCode",
      "abbreviation"
    )

    /**
     * Same logic as Currency1, but builds the Currency type used under SalesUnit prices.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CouponsByCustomerCardQuery.Currency {
      var __typename: String? = null
      var isoCode: String? = null
      var label: String? = null
      var internalCode: String? = null
      var abbreviation: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // isoCode may be JSON null and stays null in the result.
          1 -> isoCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> internalCode = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> abbreviation = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> {
            // isoCode is skipped in these checks, while label, internalCode and abbreviation are
            // required.
            if (__typename == null) {
              missingField(reader, "__typename")
            }
            if (label == null) {
              missingField(reader, "label")
            }
            if (internalCode == null) {
              missingField(reader, "internalCode")
            }
            if (abbreviation == null) {
              missingField(reader, "abbreviation")
            }
            // Only isoCode is passed without !!.
            return CouponsByCustomerCardQuery.Currency(
              __typename = __typename!!,
          isoCode = isoCode,
          label = label!!,
          internalCode = internalCode!!,
          abbreviation = abbreviation!!
            )
          }
        }
      }
    }

    /**
     * Writes all five keys, with isoCode as JSON null when it has no value.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CouponsByCustomerCardQuery.Currency,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("isoCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.isoCode)

      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)

      writer.name("internalCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.internalCode)

      writer.name("abbreviation")
      StringAdapter.toJson(writer, customScalarAdapters, value.abbreviation)
    }
  }
}
