/*
 * Writes the four variables of the coin-cancelling mutation as JSON name/value pairs, all
 * unconditionally and in a fixed order: the card and customer IDs as strings, then the cash desk
 * and receipt numbers as integers.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import de.tormetra.mobile.wicloud.client.v2.loyalty.CancelCoinsMutation

public object CancelCoinsMutation_VariablesAdapter {
  /**
   * Only names and values are written here, so the caller must already have opened the enclosing
   * JSON object.
   */
  public fun serializeVariables(
    writer: JsonWriter,
    value: CancelCoinsMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("customerCardID")
    StringAdapter.toJson(writer, customScalarAdapters, value.customerCardID)

    writer.name("customerID")
    StringAdapter.toJson(writer, customScalarAdapters, value.customerID)

    writer.name("cashdeskNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.cashdeskNumber)

    writer.name("receiptNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.receiptNumber)
  }
}
