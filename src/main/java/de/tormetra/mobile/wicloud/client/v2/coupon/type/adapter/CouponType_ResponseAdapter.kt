/*
 * Converts CouponType enum values to and from their JSON string form.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.coupon.type.CouponType

public object CouponType_ResponseAdapter : Adapter<CouponType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CouponType {
    // The !! throws a NullPointerException if the reader yields null, so a null couponType cannot
    // be decoded here.
    val rawValue = reader.nextString()!!
    return CouponType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CouponType,
  ) {
    // Writes rawValue, so the string sent matches the form fromJson reads.
    writer.value(value.rawValue)
  }
}
