/*
 * Maps VatType enum values to JSON strings and back.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.coupon.type.VatType

public object VatType_ResponseAdapter : Adapter<VatType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VatType {
    // A null from nextString() fails at !! with a NullPointerException; otherwise the string goes
    // to VatType.safeValueOf.
    val rawValue = reader.nextString()!!
    return VatType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VatType,
  ) {
    // Writing rawValue keeps the output in the same form that fromJson accepts.
    writer.value(value.rawValue)
  }
}
