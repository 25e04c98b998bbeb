/*
 * Writes the coin-collecting mutation's variables as JSON name/value pairs. The card ID, customer
 * ID, receipt date, cash desk number and receipt number are always written, in that order.
 * locationID and onlineReceiptRef are written only when the caller supplied them. buys comes last,
 * as an array of TransactionInput objects.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import de.tormetra.mobile.wicloud.client.v2.loyalty.CollectCoinsMutation
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.adapter.TransactionInput_InputAdapter

public object CollectCoinsMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: CollectCoinsMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("customerCardID")
    StringAdapter.toJson(writer, customScalarAdapters, value.customerCardID)

    writer.name("customerID")
    StringAdapter.toJson(writer, customScalarAdapters, value.customerID)

    writer.name("receiptDate")
    // receiptDate is passed through as a plain string, so its format is whatever the caller put in
    // the model.
    StringAdapter.toJson(writer, customScalarAdapters, value.receiptDate)

    writer.name("cashdeskNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.cashdeskNumber)

    writer.name("receiptNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.receiptNumber)

    // Optional variables are only written when a value is present
    if (value.locationID is Optional.Present) {
      writer.name("locationID")
      // present() unwraps the Optional.Present before NullableIntAdapter writes it. A Present
      // holding null therefore still emits locationID as JSON null, whereas an absent Optional
      // omits the name entirely.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.locationID)
    }

    if (value.onlineReceiptRef is Optional.Present) {
      writer.name("onlineReceiptRef")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.onlineReceiptRef)
    }

    writer.name("buys")
    TransactionInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.buys)
  }
}
