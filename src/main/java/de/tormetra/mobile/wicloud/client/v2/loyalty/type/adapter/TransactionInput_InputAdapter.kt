/*
 * Serializes a TransactionInput into the fields of a GraphQL input object. The two Double amounts
 * are always written, and each Optional field is written only when it is Present. Reading one back
 * is refused, because the type is only ever sent.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

import de.tormetra.mobile.wicloud.client.v2.loyalty.type.TransactionInput

object TransactionInput_InputAdapter : Adapter<TransactionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TransactionInput {
    // Any attempt to parse this input type from a response fails here.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Only names and values are written here, so the caller must open the JSON object before this
   * call and close it after.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TransactionInput,
  ) {
    // Absent leaves the key out, while Present(null) writes an explicit null:
    // Optional.Present(null) gives "externalID": null.
    if (value.externalID is Optional.Present) {
      writer.name("externalID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.externalID)
    }
    if (value.receiptItemNumber is Optional.Present) {
      writer.name("receiptItemNumber")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.receiptItemNumber)
    }
    if (value.receiptItemText is Optional.Present) {
      writer.name("receiptItemText")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.receiptItemText)
    }
    // Both amounts are non-optional, so they are written in every case.
    writer.name("currencyAmount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.currencyAmount)
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    if (value.businessCaseType is Optional.Present) {
      writer.name("businessCaseType")
      // nullable() comes before present(), so Present(null) writes null and never reaches the enum
      // adapter.
      BusinessCaseType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.businessCaseType)
    }
    if (value.couponOrigin is Optional.Present) {
      writer.name("couponOrigin")
      CouponOrigin_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.couponOrigin)
    }
    if (value.voucherID is Optional.Present) {
      writer.name("voucherID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.voucherID)
    }
    if (value.voucherCode is Optional.Present) {
      writer.name("voucherCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.voucherCode)
    }
  }
}
