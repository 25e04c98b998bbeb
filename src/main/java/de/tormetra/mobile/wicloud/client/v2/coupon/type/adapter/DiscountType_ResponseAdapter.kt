/*
 * Reads and writes DiscountType enum values as JSON strings.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.coupon.type.DiscountType

public object DiscountType_ResponseAdapter : Adapter<DiscountType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscountType {
    // The nextString() result is forced with !!, so a JSON null here ends in a
    // NullPointerException instead of a value.
    val rawValue = reader.nextString()!!
    return DiscountType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DiscountType,
  ) {
    // Serializes through rawValue, the same string form that safeValueOf takes in fromJson.
    writer.value(value.rawValue)
  }
}
