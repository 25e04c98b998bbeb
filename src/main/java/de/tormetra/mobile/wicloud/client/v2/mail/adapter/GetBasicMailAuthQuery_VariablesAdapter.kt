/*
 * Writes the single mailauthID variable of GetBasicMailAuthQuery as a non-null JSON string pair.
 * No braces are written here, so the variables object must already be open.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.mail.GetBasicMailAuthQuery

public object GetBasicMailAuthQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: GetBasicMailAuthQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("mailauthID")
    StringAdapter.toJson(writer, customScalarAdapters, value.mailauthID)
  }
}
