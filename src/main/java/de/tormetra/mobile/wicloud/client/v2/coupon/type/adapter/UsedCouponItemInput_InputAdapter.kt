/*
 * Writes one UsedCouponItemInput as a JSON object; both coupon input adapters reach it for each
 * entry of usedCouponItems. The five required fields are written unconditionally. vatAmount,
 * vatValue and vatType appear only when Present, so an item built with default arguments sends no
 * VAT keys at all.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

import de.tormetra.mobile.wicloud.client.v2.coupon.type.UsedCouponItemInput

object UsedCouponItemInput_InputAdapter : Adapter<UsedCouponItemInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UsedCouponItemInput {
    // Like the other input adapters, reading is unsupported and throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UsedCouponItemInput
  ) {
    writer.name("receiptItemNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.receiptItemNumber)
    writer.name("receiptItemText")
    StringAdapter.toJson(writer, customScalarAdapters, value.receiptItemText)
    writer.name("total")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.total)
    writer.name("currencyISO")
    StringAdapter.toJson(writer, customScalarAdapters, value.currencyISO)
    if (value.vatAmount is Optional.Present) {
      writer.name("vatAmount")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.vatAmount)
    }
    if (value.vatValue is Optional.Present) {
      writer.name("vatValue")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.vatValue)
    }
    if (value.vatType is Optional.Present) {
      writer.name("vatType")
      // The nullable wrapper writes JSON null for Present(null); a non-null constant is handed on
      // to VatType_ResponseAdapter.
      VatType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.vatType)
    }
    // Written after the optional VAT keys, so externalID is the last key in every item object.
    writer.name("externalID")
    StringAdapter.toJson(writer, customScalarAdapters, value.externalID)
  }
}
