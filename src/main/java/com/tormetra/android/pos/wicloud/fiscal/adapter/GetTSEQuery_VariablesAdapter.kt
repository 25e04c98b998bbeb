/*
 * Writes the GetTSEQuery variables as JSON object members: locationId first, and only when
 * present, then wiuuid and cashdeskserial, which are always written as strings.
 */
package com.tormetra.android.pos.wicloud.fiscal.adapter

import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.tormetra.android.pos.wicloud.fiscal.GetTSEQuery

internal object GetTSEQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GetTSEQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // locationId is optional and only written when it was explicitly set
    if (value.locationId is Optional.Present) {
      writer.name("locationId")
      // present() unwraps the Optional, and the nullable adapter lets Optional.Present(null) go
      // out as an explicit JSON null rather than being left out.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.locationId)
    }
    writer.name("wiuuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.wiuuid)
    writer.name("cashdeskserial")
    StringAdapter.toJson(writer, customScalarAdapters, value.cashdeskserial)
  }
}
