/*
 * Converts the JSON response of a coupon-use mutation to and from UseCouponsMutation's nested
 * model classes, using one Apollo Adapter object per level of the response. Data reads the
 * top-level "coupon" field and hands it to Coupon. Coupon hands "useCoupons" to UseCoupons, which
 * reads the "succeeded" and "failed" arrays item by item with Succeeded and Failed. Those two read
 * their inner coupon objects with Coupon1 and Coupon2. Each fromJson loops over the keys of an
 * object the caller has already opened, so nested adapters are always called through obj(), which
 * consumes the braces around them.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import de.tormetra.mobile.wicloud.client.v2.coupon.UseCouponsMutation

object UseCouponsMutation_ResponseAdapter {

  /**
   * Root adapter, the one entry point for the whole response; it expects to be called inside the
   * already opened top-level data object.
   */
  object Data : Adapter<UseCouponsMutation.Data> {
    /**
     * selectName returns the index of a key in this list, so the order here has to match the
     * numbered branches of the when below.
     */
    val RESPONSE_NAMES: List<String> = listOf("coupon")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UseCouponsMutation.Data {
      // Stays null if "coupon" is absent, and the result is then built with coupon = null, because
      // no missingField check follows for this field.
      var coupon: UseCouponsMutation.Coupon? = null
      // Keys may arrive in any order and are matched by name. If a key repeats, its later value
      // replaces the earlier one. A selectName result that matches no branch ends the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain reads a JSON null as a Kotlin null. Otherwise obj() opens the object, lets
          // Coupon.fromJson read its fields, and closes it again.
          0 -> coupon = Coupon.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return UseCouponsMutation.Data(
        coupon = coupon
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UseCouponsMutation.Data
    ) {
      // toJson writes keys in a fixed order and always writes this key, as an explicit null when
      // value.coupon is null.
      writer.name("coupon")
      Coupon.obj().nullable().toJson(writer, customScalarAdapters, value.coupon)
    }
  }

  /**
   * Reads the object under "coupon". Both of its fields are required.
   */
  object Coupon : Adapter<UseCouponsMutation.Coupon> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "useCoupons")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UseCouponsMutation.Coupon {
      var __typename: String? = null
      var useCoupons: UseCouponsMutation.UseCoupons? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // This field has no nullable() wrapper, so a JSON null here is not accepted as a value.
          // An absent key leaves the variable null and is caught by the check below.
          1 -> useCoupons = UseCoupons.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // missingField is declared to return Nothing, so it never returns normally. After these
      // checks the compiler therefore treats both variables as non-null in the constructor call.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (useCoupons == null) {
        missingField(reader, "useCoupons")
      }
      return UseCouponsMutation.Coupon(
        __typename = __typename,
        useCoupons = useCoupons
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UseCouponsMutation.Coupon
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("useCoupons")
      UseCoupons.obj().toJson(writer, customScalarAdapters, value.useCoupons)
    }
  }

  /**
   * Holds the two outcome lists. Only "__typename" is required; either list may be absent or null.
   */
  object UseCoupons : Adapter<UseCouponsMutation.UseCoupons> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "succeeded", "failed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UseCouponsMutation.UseCoupons {
      var __typename: String? = null
      var succeeded: List<UseCouponsMutation.Succeeded>? = null
      var failed: List<UseCouponsMutation.Failed>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and applies Succeeded inside obj() to each element. The
          // elements themselves are not nullable, while the list as a whole is. An empty array
          // gives an empty list, and null gives null.
          1 -> succeeded =
              Succeeded.obj().list().nullable()
                  .fromJson(reader, customScalarAdapters)
          // Reads the "failed" array the same way as "succeeded", with Failed in place of
          // Succeeded for each element.
          2 -> failed =
              Failed.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // No check follows for succeeded or failed, so a response that has neither still parses,
      // with both lists null.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return UseCouponsMutation.UseCoupons(
        __typename = __typename,
        succeeded = succeeded,
        failed = failed
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UseCouponsMutation.UseCoupons
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Written even when null, so a round trip through toJson and fromJson keeps null apart from
      // an empty list.
      writer.name("succeeded")
      Succeeded.obj().list().nullable().toJson(writer, customScalarAdapters, value.succeeded)

      writer.name("failed")
      Failed.obj().list().nullable().toJson(writer, customScalarAdapters, value.failed)
    }
  }

  /**
   * Reads one element of the "succeeded" array. It needs both "__typename" and its coupon, but no
   * reason field.
   */
  object Succeeded : Adapter<UseCouponsMutation.Succeeded> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "coupon")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UseCouponsMutation.Succeeded {
      var __typename: String? = null
      var coupon: UseCouponsMutation.Coupon1? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Coupon1 reads a coupon object that has exactly the fields "__typename", "id" and
          // "couponNumber".
          1 -> coupon = Coupon1.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (coupon == null) {
        missingField(reader, "coupon")
      }
      return UseCouponsMutation.Succeeded(
        __typename = __typename,
        coupon = coupon
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UseCouponsMutation.Succeeded
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("coupon")
      Coupon1.obj().toJson(writer, customScalarAdapters, value.coupon)
    }
  }

  /**
   * Reads one element of the "failed" array. All three fields are required, so a failure entry
   * without a "reason" string stops parsing with missingField.
   */
  object Failed : Adapter<UseCouponsMutation.Failed> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "coupon", "reason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UseCouponsMutation.Failed {
      var __typename: String? = null
      var coupon: UseCouponsMutation.Coupon2? = null
      // The reason is read as a plain string through StringAdapter. No custom scalar adapter is
      // used for it.
      var reason: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> coupon = Coupon2.obj().fromJson(reader, customScalarAdapters)
          2 -> reason = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (coupon == null) {
        missingField(reader, "coupon")
      }
      // These checks run in field order, so when several fields are missing, the error names
      // "__typename" first, then "coupon", then "reason".
      if (reason == null) {
        missingField(reader, "reason")
      }
      return UseCouponsMutation.Failed(
        __typename = __typename,
        coupon = coupon,
        reason = reason
      )
    }

    /**
     * Writes "__typename", "coupon" and "reason" in that order whatever order they were read in,
     * so the output key order can differ from the input.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UseCouponsMutation.Failed
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("coupon")
      Coupon2.obj().toJson(writer, customScalarAdapters, value.coupon)

      writer.name("reason")
      StringAdapter.toJson(writer, customScalarAdapters, value.reason)
    }
  }

  /**
   * Reads the coupon inside a succeeded entry. Coupon2 below has the same keys and logic, but it
   * builds a separate model class.
   */
  object Coupon1 : Adapter<UseCouponsMutation.Coupon1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "couponNumber")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UseCouponsMutation.Coupon1 {
      var __typename: String? = null
      var id: String? = null
      var couponNumber: Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // IntAdapter reads "couponNumber" as a Kotlin Int, while "id" is read as a String.
          2 -> couponNumber = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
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
      // All three values are known to be non-null at this point, because each missing one ended
      // parsing through missingField.
      return UseCouponsMutation.Coupon1(
        __typename = __typename,
        id = id,
        couponNumber = couponNumber
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UseCouponsMutation.Coupon1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("couponNumber")
      IntAdapter.toJson(writer, customScalarAdapters, value.couponNumber)
    }
  }

  /**
   * Reads the coupon inside a failed entry, with the same required fields as Coupon1. A change to
   * one of the two does not affect the other.
   */
  object Coupon2 : Adapter<UseCouponsMutation.Coupon2> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "couponNumber")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UseCouponsMutation.Coupon2 {
      var __typename: String? = null
      var id: String? = null
      var couponNumber: Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> couponNumber = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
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
      return UseCouponsMutation.Coupon2(
        __typename = __typename,
        id = id,
        couponNumber = couponNumber
      )
    }

    /**
     * Written in the same fixed key order as Coupon1.toJson, so coupons from both outcome lists
     * serialize identically.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UseCouponsMutation.Coupon2
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("couponNumber")
      IntAdapter.toJson(writer, customScalarAdapters, value.couponNumber)
    }
  }
}
