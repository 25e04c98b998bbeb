/*
 * Serializes an UnuseCouponInput into the JSON object Apollo sends as a GraphQL variable; it only
 * writes, and reading fails at once. Keys go out in a fixed order: couponID and locationID,
 * salesPersonID only when Present, then the item list, each item handled by
 * UsedCouponItemInput_InputAdapter.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

import de.tormetra.mobile.wicloud.client.v2.coupon.type.UnuseCouponInput

object UnuseCouponInput_InputAdapter : Adapter<UnuseCouponInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnuseCouponInput {
    // Input objects only travel from client to server, so any attempt to parse one throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UnuseCouponInput
  ) {
    writer.name("couponID")
    StringAdapter.toJson(writer, customScalarAdapters, value.couponID)
    writer.name("locationID")
    IntAdapter.toJson(writer, customScalarAdapters, value.locationID)
    // Absent skips the key entirely, while Present(null) writes an explicit JSON null.
    if (value.salesPersonID is Optional.Present) {
      writer.name("salesPersonID")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.salesPersonID)
    }
    writer.name("usedCouponItems")
    // Wraps the item adapter as a list of objects whose entries may be null; the list itself is
    // always written.
    UsedCouponItemInput_InputAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.usedCouponItems)
  }
}
