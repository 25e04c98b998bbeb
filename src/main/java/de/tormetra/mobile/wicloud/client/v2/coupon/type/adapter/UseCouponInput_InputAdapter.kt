/*
 * Writes a UseCouponInput as the JSON object for a GraphQL variable and refuses to read one back.
 * couponID, locationID and receiptNumber are written unconditionally. salesPersonID, clientID,
 * clientSerial and namespaceID appear only when their Optional is Present. usedCouponItems comes
 * last, with each item delegated to UsedCouponItemInput_InputAdapter, and key order follows the
 * statement order below.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

import de.tormetra.mobile.wicloud.client.v2.coupon.type.UseCouponInput

object UseCouponInput_InputAdapter : Adapter<UseCouponInput> {
  /**
   * Input types are write-only here; reaching this means the adapter was placed on a response
   * path.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UseCouponInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UseCouponInput
  ) {
    writer.name("couponID")
    StringAdapter.toJson(writer, customScalarAdapters, value.couponID)
    writer.name("locationID")
    IntAdapter.toJson(writer, customScalarAdapters, value.locationID)
    // The same rule holds for all four optional fields: an absent value omits the key, which
    // GraphQL treats differently from the explicit null that Present(null) sends.
    if (value.salesPersonID is Optional.Present) {
      writer.name("salesPersonID")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.salesPersonID)
    }
    if (value.clientID is Optional.Present) {
      writer.name("clientID")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.clientID)
    }
    if (value.clientSerial is Optional.Present) {
      writer.name("clientSerial")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientSerial)
    }
    writer.name("receiptNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.receiptNumber)
    if (value.namespaceID is Optional.Present) {
      writer.name("namespaceID")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.namespaceID)
    }
    writer.name("usedCouponItems")
    // Null items inside the list are written as JSON null rather than skipped.
    UsedCouponItemInput_InputAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.usedCouponItems)
  }
}
