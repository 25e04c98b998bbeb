/*
 * Reads and writes CouponOrigin as a bare JSON string, leaving the mapping to safeValueOf and
 * writing rawValue on output.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CouponOrigin

public object CouponOrigin_ResponseAdapter : Adapter<CouponOrigin> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CouponOrigin {
    // The !! throws when nextString returns null, so a JSON null never reaches safeValueOf.
    val rawValue = reader.nextString()!!
    return CouponOrigin.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CouponOrigin,
  ) {
    writer.value(value.rawValue)
  }
}
