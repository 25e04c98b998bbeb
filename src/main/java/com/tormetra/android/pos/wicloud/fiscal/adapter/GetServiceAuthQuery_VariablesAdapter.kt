/*
 * Writes the service-auth query's only variable, orgaId, as a JSON string under that name; the
 * enclosing variables object is opened and closed by the caller.
 */
package com.tormetra.android.pos.wicloud.fiscal.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import com.tormetra.android.pos.wicloud.fiscal.GetServiceAuthQuery

public object GetServiceAuthQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: GetServiceAuthQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("orgaId")
    StringAdapter.toJson(writer, customScalarAdapters, value.orgaId)
  }
}
