/*
 * Writes the two variables of GetAppAssignmentsQuery as JSON pairs, customerId first and appname
 * second, each a non-null string through StringAdapter. No braces are written here, so the
 * variables object must already be open.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.mail.GetAppAssignmentsQuery

public object GetAppAssignmentsQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: GetAppAssignmentsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("customerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.customerId)
    writer.name("appname")
    StringAdapter.toJson(writer, customScalarAdapters, value.appname)
  }
}
