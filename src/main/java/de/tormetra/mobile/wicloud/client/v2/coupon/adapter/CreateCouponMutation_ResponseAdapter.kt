/*
 * Converts the JSON response of the coupon-creation mutation into nested CreateCouponMutation
 * model objects, and writes those objects back to JSON. Data reads the top-level "coupon" key and
 * passes it to Coupon. Coupon passes "createCoupon" to CreateCoupon, which delegates to SalesUnit,
 * PurposeSalesUnit and Redeeming, and through their prices to Price/Currency or Price1/Currency1.
 * Each fromJson gathers fields into local nullables in whatever order the keys arrive, then
 * rejects any required field that never appeared before building its result. Each toJson emits its
 * fields in the fixed order of its RESPONSE_NAMES, leaving the enclosing braces to its caller or
 * to the obj() wrapper.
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
import de.tormetra.mobile.wicloud.client.v2.coupon.CreateCouponMutation
import de.tormetra.mobile.wicloud.client.v2.coupon.type.CouponType
import de.tormetra.mobile.wicloud.client.v2.coupon.type.DiscountType
import de.tormetra.mobile.wicloud.client.v2.coupon.type.VatType
import de.tormetra.mobile.wicloud.client.v2.coupon.type.adapter.CouponType_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.coupon.type.adapter.DiscountType_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.coupon.type.adapter.VatType_ResponseAdapter

/**
 * Holds one adapter object per response shape; none of them keeps mutable state, so a single
 * instance serves every response.
 */
public object CreateCouponMutation_ResponseAdapter {
  public object Data : Adapter<CreateCouponMutation.Data> {
    /**
     * Position in this list is the index that selectName returns and that the when below switches
     * on; reordering the list without renumbering the branches would route values to the wrong
     * field.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "coupon"
    )

    /**
     * Reads the members of an already opened data object. A "coupon" key holding JSON null gives
     * Data(null) through nullable(), and an absent key also leaves coupon null, so there is no
     * missingField check here.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateCouponMutation.Data {
      var coupon: CreateCouponMutation.Coupon? = null
      // selectName skips keys that are not in RESPONSE_NAMES and returns -1 once the object has no
      // more keys, which falls into else and ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> coupon = Coupon.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreateCouponMutation.Data(coupon)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateCouponMutation.Data,
    ) {
      // Writes only the member name and its value; the surrounding braces are opened and closed by
      // whoever calls this adapter.
      writer.name("coupon")
      Coupon.obj().nullable().toJson(writer, customScalarAdapters, value.coupon)
    }
  }

  /**
   * Wraps the mutation result together with its __typename; both members are required.
   */
  public object Coupon : Adapter<CreateCouponMutation.Coupon> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "createCoupon"
    )

    /**
     * A missing __typename or createCoupon reaches missingField, which throws, so the constructor
     * below only receives non-null values.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateCouponMutation.Coupon {
      var __typename: String? = null
      var createCoupon: CreateCouponMutation.CreateCoupon? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() opens and closes the nested JSON object around CreateCoupon.fromJson; unlike
          // Data's coupon, it is not wrapped in nullable(), so JSON null is not mapped to a Kotlin
          // null here.
          1 -> createCoupon = CreateCoupon.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField has return type Nothing, which lets the compiler treat __typename as non-null
      // in the constructor call after these checks.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (createCoupon == null) {
        missingField(reader, "createCoupon")
      }
      return CreateCouponMutation.Coupon(
        __typename = __typename,
        createCoupon = createCoupon
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateCouponMutation.Coupon,
    ) {
      // Always writes __typename first and createCoupon second, whatever order the keys had when
      // read.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("createCoupon")
      CreateCoupon.obj().toJson(writer, customScalarAdapters, value.createCoupon)
    }
  }

  /**
   * Maps the created coupon itself, with thirteen members, four of which may be null.
   */
  public object CreateCoupon : Adapter<CreateCouponMutation.CreateCoupon> {
    /**
     * Index order drives the when branches below; for example the key "salesUnit" is at index 10
     * and is therefore read by SalesUnit.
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
     * Required members are checked after the loop; value, validTo, customerCardID and
     * purposeSalesUnits may be absent or null. For example, input with "value": null and no
     * "validTo" key still builds a coupon, with both left null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateCouponMutation.CreateCoupon {
      var __typename: String? = null
      var id: String? = null
      var label: String? = null
      var couponNumber: Int? = null
      var couponType: CouponType? = null
      var discountType: DiscountType? = null
      var value: Double? = null
      var validFrom: String? = null
      var validTo: String? = null
      var customerCardID: String? = null
      var salesUnit: CreateCouponMutation.SalesUnit? = null
      var purposeSalesUnits: List<CreateCouponMutation.PurposeSalesUnit>? = null
      var redeeming: CreateCouponMutation.Redeeming? = null
      // If a key appears twice, the later assignment overwrites the earlier value, so the last
      // occurrence wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> couponNumber = IntAdapter.fromJson(reader, customScalarAdapters)
          // The enum members couponType and discountType are converted by their own adapters
          // instead of being kept as raw strings.
          4 -> couponType = CouponType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          5 -> discountType = DiscountType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // value uses the nullable double adapter, so JSON null and an absent key both leave it
          // null; couponNumber, by contrast, must be present.
          6 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> validFrom = StringAdapter.fromJson(reader, customScalarAdapters)
          8 -> validTo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> customerCardID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> salesUnit = SalesUnit.obj().fromJson(reader, customScalarAdapters)
          // nullable() wraps the whole list, so a JSON null array gives null. Each element goes
          // through PurposeSalesUnit inside obj(), so the elements themselves are not individually
          // nullable.
          11 -> purposeSalesUnits =
              PurposeSalesUnit.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          12 -> redeeming = Redeeming.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Nine members are checked in RESPONSE_NAMES order. Because missingField throws, only the
      // first absent one in that order is reported when several are missing.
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
      return CreateCouponMutation.CreateCoupon(
        __typename = __typename,
        id = id,
        label = label,
        couponNumber = couponNumber,
        couponType = couponType,
        discountType = discountType,
        value = value,
        validFrom = validFrom,
        validTo = validTo,
        customerCardID = customerCardID,
        salesUnit = salesUnit,
        purposeSalesUnits = purposeSalesUnits,
        redeeming = redeeming
      )
    }

    /**
     * All thirteen keys are always written, including optional ones; a null value, validTo,
     * customerCardID or purposeSalesUnits is emitted as JSON null rather than being left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateCouponMutation.CreateCoupon,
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
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("validFrom")
      StringAdapter.toJson(writer, customScalarAdapters, value.validFrom)
      writer.name("validTo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.validTo)
      writer.name("customerCardID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.customerCardID)
      writer.name("salesUnit")
      SalesUnit.obj().toJson(writer, customScalarAdapters, value.salesUnit)
      writer.name("purposeSalesUnits")
      // The same nullable list wrapper as in fromJson is used, so a null list writes null and a
      // non-null list writes a JSON array of objects.
      PurposeSalesUnit.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.purposeSalesUnits)
      writer.name("redeeming")
      Redeeming.obj().toJson(writer, customScalarAdapters, value.redeeming)
    }
  }

  /**
   * Has the same seven members as PurposeSalesUnit but builds CreateCouponMutation.SalesUnit and
   * reads prices through Price; a change to one member set has to be repeated in the other
   * adapter.
   */
  public object SalesUnit : Adapter<CreateCouponMutation.SalesUnit> {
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
     * Every one of the seven members is required, including prices; none goes through a nullable
     * adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateCouponMutation.SalesUnit {
      var __typename: String? = null
      var id: String? = null
      var label: String? = null
      var description: String? = null
      var externalID: String? = null
      var vatType: VatType? = null
      var prices: List<CreateCouponMutation.Price>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> externalID = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> vatType = VatType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // Each array element is read by Price inside obj(). An empty array yields an empty list,
          // which passes the null check below.
          6 -> prices = Price.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Checks run in RESPONSE_NAMES order; the first absent member makes missingField throw
      // before any later check runs.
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
      return CreateCouponMutation.SalesUnit(
        __typename = __typename,
        id = id,
        label = label,
        description = description,
        externalID = externalID,
        vatType = vatType,
        prices = prices
      )
    }

    /**
     * Writes the seven members in RESPONSE_NAMES order; prices becomes an array of price objects,
     * each enclosed by obj().
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateCouponMutation.SalesUnit,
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
      Price.obj().list().toJson(writer, customScalarAdapters, value.prices)
    }
  }

  /**
   * Maps one price entry of a sales unit: a non-null unitPrice paired with a nested Currency
   * object.
   */
  public object Price : Adapter<CreateCouponMutation.Price> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "unitPrice",
      "currency"
    )

    /**
     * All three members are required; a price without a currency object fails in missingField.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateCouponMutation.Price {
      var __typename: String? = null
      var unitPrice: Double? = null
      var currency: CreateCouponMutation.Currency? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> unitPrice = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // The currency is read as a nested object through Currency wrapped in obj(); it is not
          // nullable.
          2 -> currency = Currency.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (unitPrice == null) {
        missingField(reader, "unitPrice")
      }
      if (currency == null) {
        missingField(reader, "currency")
      }
      return CreateCouponMutation.Price(
        __typename = __typename,
        unitPrice = unitPrice,
        currency = currency
      )
    }

    /**
     * Emits __typename, unitPrice and currency in that order, with the currency written as a
     * nested object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateCouponMutation.Price,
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
   * Maps the currency attached to a Price; only isoCode is optional, and the other four members
   * must be present.
   */
  public object Currency : Adapter<CreateCouponMutation.Currency> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "isoCode",
      "label",
      "internalCode",
      "abbreviation"
    )

    /**
     * For example, input of
     * {"__typename":"Currency","label":"Euro","internalCode":"1","abbreviation":"EUR"} with no
     * isoCode key passes every check and builds a Currency whose isoCode is null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateCouponMutation.Currency {
      var __typename: String? = null
      var isoCode: String? = null
      var label: String? = null
      var internalCode: String? = null
      var abbreviation: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // isoCode uses the nullable string adapter, so JSON null is accepted here, whereas the
          // other string members use the non-null adapter.
          1 -> isoCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> internalCode = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> abbreviation = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Four checks cover every member except isoCode, matching the one nullable read in the loop.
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
      return CreateCouponMutation.Currency(
        __typename = __typename,
        isoCode = isoCode,
        label = label,
        internalCode = internalCode,
        abbreviation = abbreviation
      )
    }

    /**
     * isoCode is always written, as JSON null when absent, so a read-then-write round trip adds an
     * explicit "isoCode": null key.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateCouponMutation.Currency,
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
   * Maps each entry of purposeSalesUnits. Its members match SalesUnit, but it builds
   * CreateCouponMutation.PurposeSalesUnit and reads prices through Price1 rather than Price.
   */
  public object PurposeSalesUnit : Adapter<CreateCouponMutation.PurposeSalesUnit> {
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
     * Follows the same rules as SalesUnit.fromJson: all seven members are required and the prices
     * list must be present, though it may be empty.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateCouponMutation.PurposeSalesUnit {
      var __typename: String? = null
      var id: String? = null
      var label: String? = null
      var description: String? = null
      var externalID: String? = null
      var vatType: VatType? = null
      var prices: List<CreateCouponMutation.Price1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> externalID = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> vatType = VatType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // Using Price1 instead of Price keeps these prices typed as CreateCouponMutation.Price1,
          // which is the element type the PurposeSalesUnit constructor takes.
          6 -> prices = Price1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The first absent member in RESPONSE_NAMES order is reported, because missingField throws.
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
      return CreateCouponMutation.PurposeSalesUnit(
        __typename = __typename,
        id = id,
        label = label,
        description = description,
        externalID = externalID,
        vatType = vatType,
        prices = prices
      )
    }

    /**
     * Writes the members in the same order as SalesUnit.toJson, with prices serialised through
     * Price1.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateCouponMutation.PurposeSalesUnit,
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
      Price1.obj().list().toJson(writer, customScalarAdapters, value.prices)
    }
  }

  /**
   * Mirrors Price for the prices of purpose sales units, producing Price1 objects that carry a
   * Currency1.
   */
  public object Price1 : Adapter<CreateCouponMutation.Price1> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "unitPrice",
      "currency"
    )

    /**
     * Requires __typename, unitPrice and currency; a missing one stops parsing in missingField.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateCouponMutation.Price1 {
      var __typename: String? = null
      var unitPrice: Double? = null
      var currency: CreateCouponMutation.Currency1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> unitPrice = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // Currency1 is used so that the nested currency matches the Currency1 type of the Price1
          // constructor.
          2 -> currency = Currency1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (unitPrice == null) {
        missingField(reader, "unitPrice")
      }
      if (currency == null) {
        missingField(reader, "currency")
      }
      return CreateCouponMutation.Price1(
        __typename = __typename,
        unitPrice = unitPrice,
        currency = currency
      )
    }

    /**
     * Writes the three members in list order, with the currency as a nested object enclosed by
     * obj().
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateCouponMutation.Price1,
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
   * Has the same member set and rules as Currency but produces CreateCouponMutation.Currency1 for
   * currencies under purpose sales units.
   */
  public object Currency1 : Adapter<CreateCouponMutation.Currency1> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "isoCode",
      "label",
      "internalCode",
      "abbreviation"
    )

    /**
     * As in Currency, isoCode alone may be absent or null; label, internalCode and abbreviation
     * must each appear with a non-null string.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateCouponMutation.Currency1 {
      var __typename: String? = null
      var isoCode: String? = null
      var label: String? = null
      var internalCode: String? = null
      var abbreviation: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isoCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> internalCode = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> abbreviation = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // isoCode is left out of these checks, so a Currency1 can be built with isoCode set to null.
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
      return CreateCouponMutation.Currency1(
        __typename = __typename,
        isoCode = isoCode,
        label = label,
        internalCode = internalCode,
        abbreviation = abbreviation
      )
    }

    /**
     * Writes all five members, emitting isoCode as JSON null when it is null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateCouponMutation.Currency1,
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
   * Maps the redeeming member of the created coupon, with three required strings and no optional
   * members.
   */
  public object Redeeming : Adapter<CreateCouponMutation.Redeeming> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "externalID",
      "label"
    )

    /**
     * A missing externalID or label ends parsing in missingField; unknown keys are skipped by
     * selectName without error.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateCouponMutation.Redeeming {
      var __typename: String? = null
      var externalID: String? = null
      var label: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> externalID = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (externalID == null) {
        missingField(reader, "externalID")
      }
      if (label == null) {
        missingField(reader, "label")
      }
      return CreateCouponMutation.Redeeming(
        __typename = __typename,
        externalID = externalID,
        label = label
      )
    }

    /**
     * Writes __typename, externalID and label in that fixed order; the braces come from the obj()
     * call in CreateCoupon.toJson.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateCouponMutation.Redeeming,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("externalID")
      StringAdapter.toJson(writer, customScalarAdapters, value.externalID)
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
    }
  }
}
