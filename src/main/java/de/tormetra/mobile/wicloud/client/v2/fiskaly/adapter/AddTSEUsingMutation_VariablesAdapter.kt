/*
 * Writes the two input variables of AddTSEUsingMutation, externalTSS and then client, as JSON
 * fields, each serialized as a nested object by its generated input adapter.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import de.tormetra.mobile.wicloud.client.v2.fiskaly.AddTSEUsingMutation
import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.adapter.FiskalyExternalTSSInput_InputAdapter
import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.adapter.FiskalySubmissionClientInput_InputAdapter

object AddTSEUsingMutation_VariablesAdapter {
  /**
   * Emits only name/value pairs, so the caller must already have opened the enclosing JSON object;
   * both fields are written on every call.
   */
  fun serializeVariables(
    writer: JsonWriter,
    value: AddTSEUsingMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("externalTSS")
    FiskalyExternalTSSInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.externalTSS)

    writer.name("client")
    FiskalySubmissionClientInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.client)
  }
}
