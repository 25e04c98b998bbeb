/*
 * Writes the mutation's input variables as JSON name and value pairs. It writes no object braces
 * itself, so the writer must already be inside an open JSON object. customerID, cardType, cardID
 * and practisemode are always written. yearOfBirth, gender and zip are Optional and are written
 * only when present.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

import de.tormetra.mobile.wicloud.client.v2.loyalty.CreateCustomerCardMutation
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.adapter.CustomerCardType_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.adapter.Gender_ResponseAdapter

public object CreateCustomerCardMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: CreateCustomerCardMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("customerID")
    StringAdapter.toJson(writer, customScalarAdapters, value.customerID)
    writer.name("cardType")
    // The card type enum is serialized through its response adapter, which is used here for input
    // as well.
    CustomerCardType_ResponseAdapter.toJson(writer, customScalarAdapters, value.cardType)
    writer.name("cardID")
    StringAdapter.toJson(writer, customScalarAdapters, value.cardID)
    // Optional.Absent skips both the name and the value, so the key is left out of the request;
    // Present(null) writes an explicit "yearOfBirth": null.
    if (value.yearOfBirth is Optional.Present) {
      writer.name("yearOfBirth")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.yearOfBirth)
    }

    if (value.gender is Optional.Present) {
      writer.name("gender")
      // present() unwraps the Optional and nullable() lets the unwrapped value be null, so gender
      // can be sent as an explicit null.
      Gender_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.gender)
    }

    if (value.zip is Optional.Present) {
      writer.name("zip")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.zip)
    }

    writer.name("practisemode")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.practisemode)
  }
}
