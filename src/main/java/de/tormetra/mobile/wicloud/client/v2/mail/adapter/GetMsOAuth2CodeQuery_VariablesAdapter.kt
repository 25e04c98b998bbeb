/*
 * Writes the single mailauthID variable of GetMsOAuth2CodeQuery as a non-null string pair. It
 * writes no braces, so the surrounding variables object is opened and closed outside this method.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.mail.GetMsOAuth2CodeQuery

public object GetMsOAuth2CodeQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: GetMsOAuth2CodeQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("mailauthID")
    StringAdapter.toJson(writer, customScalarAdapters, value.mailauthID)
  }
}
