/*
 * Converts the JSON response of the UnuseCoupons mutation to and from its Kotlin model classes,
 * with one Adapter object per nesting level. Data reads an optional "coupon" through Coupon, which
 * needs an "unuseCoupons" object read by UnuseCoupons; that one holds optional lists of Succeeded
 * and Failed entries, and each Failed carries a required coupon read by Coupon1. Every fromJson
 * loops over selectName against its own RESPONSE_NAMES, keeps the last value per key, then checks
 * the required fields. Every toJson writes the same keys in RESPONSE_NAMES order.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import de.tormetra.mobile.wicloud.client.v2.coupon.UnuseCouponsMutation

public object UnuseCouponsMutation_ResponseAdapter {
  public object Data : Adapter<UnuseCouponsMutation.Data> {
    /**
     * The position of each name here is the index matched in the when of fromJson, so reordering
     * this list without renumbering the branches would put values into the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("coupon")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnuseCouponsMutation.Data {
      // Stays null both when "coupon" is absent and when it is JSON null, because no missingField
      // check follows for it.
      var _coupon: UnuseCouponsMutation.Coupon? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads the nested object through Coupon, and nullable() lets a JSON null through
          // as Kotlin null instead of sending it to Coupon.
          0 -> _coupon = Coupon.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return UnuseCouponsMutation.Data(
        _coupon
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UnuseCouponsMutation.Data,
    ) {
      // Only the field is written here, with no beginObject or endObject; at the top level the
      // caller frames the object, while the nested adapters below get that framing from obj().
      writer.name("coupon")
      Coupon.obj().nullable().toJson(writer, customScalarAdapters, value.coupon)
    }
  }

  public object Coupon : Adapter<UnuseCouponsMutation.Coupon> {
    /**
     * If the same key appears twice in one object, the later value overwrites the earlier one,
     * since each branch simply reassigns its local.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "unuseCoupons")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnuseCouponsMutation.Coupon {
      var __typename: String? = null
      var _unuseCoupons: UnuseCouponsMutation.UnuseCoupons? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike "coupon" above, this has no nullable(), so the model field is non-nullable and
          // an absent key is caught by the check below.
          1 -> _unuseCoupons = UnuseCoupons.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField stops parsing with an error that names the field, so each !! further down is
      // reached only with a non-null value.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (_unuseCoupons == null) {
        missingField(reader, "unuseCoupons")
      }
      return UnuseCouponsMutation.Coupon(
        __typename = __typename!!,
        unuseCoupons = _unuseCoupons!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UnuseCouponsMutation.Coupon,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("unuseCoupons")
      // Written without a null wrapper, matching the non-nullable unuseCoupons property.
      UnuseCoupons.obj().toJson(writer, customScalarAdapters, value.unuseCoupons)
    }
  }

  public object UnuseCoupons : Adapter<UnuseCouponsMutation.UnuseCoupons> {
    /**
     * Only __typename is required at this level; "succeeded" and "failed" may be absent or null.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "succeeded", "failed")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnuseCouponsMutation.UnuseCoupons {
      var __typename: String? = null
      var _succeeded: List<UnuseCouponsMutation.Succeeded>? = null
      var _failed: List<UnuseCouponsMutation.Failed>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // list() parses each element with Succeeded and does not accept null elements, while
          // nullable() allows the whole list to be null. For example, "succeeded": null gives
          // null, and "succeeded": [] gives an empty list.
          1 -> _succeeded = Succeeded.obj().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _failed = Failed.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      // succeeded and failed are passed through unchecked, so a response holding only
      // {"__typename": "X"} yields both as null.
      return UnuseCouponsMutation.UnuseCoupons(
        __typename = __typename!!,
        succeeded = _succeeded,
        failed = _failed
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UnuseCouponsMutation.UnuseCoupons,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("succeeded")
      // A null list is written as JSON null, not left out, so toJson always emits all three keys.
      Succeeded.obj().list().nullable().toJson(writer, customScalarAdapters, value.succeeded)
      writer.name("failed")
      Failed.obj().list().nullable().toJson(writer, customScalarAdapters, value.failed)
    }
  }

  public object Succeeded : Adapter<UnuseCouponsMutation.Succeeded> {
    /**
     * Each successfully handled coupon is identified by a string id and an integer couponNumber,
     * and all three fields are required.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "couponNumber")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnuseCouponsMutation.Succeeded {
      var __typename: String? = null
      var id: String? = null
      var couponNumber: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // IntAdapter reads the JSON number into a Kotlin Int.
          2 -> couponNumber = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      // If any of the three required checks fails, parsing stops at that point, before the later
      // ones are evaluated.
      if (couponNumber == null) {
        missingField(reader, "couponNumber")
      }
      return UnuseCouponsMutation.Succeeded(
        __typename = __typename!!,
        id = id!!,
        couponNumber = couponNumber!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UnuseCouponsMutation.Succeeded,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("couponNumber")
      IntAdapter.toJson(writer, customScalarAdapters, value.couponNumber)
    }
  }

  public object Failed : Adapter<UnuseCouponsMutation.Failed> {
    /**
     * Each failure entry pairs the affected coupon with a reason string, and all three fields are
     * required.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "coupon", "reason")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnuseCouponsMutation.Failed {
      var __typename: String? = null
      var _coupon: UnuseCouponsMutation.Coupon1? = null
      var reason: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The nested coupon is parsed by Coupon1, a separate type from the outer Coupon, and it
          // has no nullable() wrapper, so the key must be present.
          1 -> _coupon = Coupon1.obj().fromJson(reader, customScalarAdapters)
          2 -> reason = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (_coupon == null) {
        missingField(reader, "coupon")
      }
      if (reason == null) {
        missingField(reader, "reason")
      }
      // The !! operators only restate the non-null guarantee that the missingField checks above
      // provide.
      return UnuseCouponsMutation.Failed(
        __typename = __typename!!,
        coupon = _coupon!!,
        reason = reason!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UnuseCouponsMutation.Failed,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("coupon")
      // obj() wraps the Coupon1 fields in their own JSON object inside the failure entry.
      Coupon1.obj().toJson(writer, customScalarAdapters, value.coupon)
      writer.name("reason")
      StringAdapter.toJson(writer, customScalarAdapters, value.reason)
    }
  }

  public object Coupon1 : Adapter<UnuseCouponsMutation.Coupon1> {
    /**
     * Has the same keys and checks as Succeeded, but it yields the distinct Coupon1 type used
     * inside Failed.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "couponNumber")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnuseCouponsMutation.Coupon1 {
      var __typename: String? = null
      var id: String? = null
      var couponNumber: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> couponNumber = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      if (couponNumber == null) {
        missingField(reader, "couponNumber")
      }
      // With input {"__typename":"T","id":"a","couponNumber":3}, this builds Coupon1("T", "a", 3).
      return UnuseCouponsMutation.Coupon1(
        __typename = __typename!!,
        id = id!!,
        couponNumber = couponNumber!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UnuseCouponsMutation.Coupon1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("couponNumber")
      // Written last, so the output key order matches the order of RESPONSE_NAMES.
      IntAdapter.toJson(writer, customScalarAdapters, value.couponNumber)
    }
  }
}
