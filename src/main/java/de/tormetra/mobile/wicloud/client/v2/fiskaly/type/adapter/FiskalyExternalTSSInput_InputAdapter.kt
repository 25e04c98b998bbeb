/*
 * Writes a FiskalyExternalTSSInput as name-value pairs into a JSON object the caller has already
 * opened, and refuses to read one back. The optional fields bsiID and metaData are written only
 * when they are Optional.Present. The three required fields then follow without any check, and
 * type goes through the enum's own adapter.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.FiskalyExternalTSSInput

object FiskalyExternalTSSInput_InputAdapter : Adapter<FiskalyExternalTSSInput> {
  /**
   * Always throws IllegalStateException through error(), because this adapter can write the type
   * but cannot decode it.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FiskalyExternalTSSInput = error("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FiskalyExternalTSSInput,
  ) {
    // An Absent field is skipped entirely, while Present(null) writes an explicit null, and a
    // server may treat these two cases differently.
    if (value.bsiID is Optional.Present) {
      writer.name("bsiID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.bsiID)
    }
    if (value.metaData is Optional.Present) {
      writer.name("metaData")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters,
          value.metaData)
    }
    // dateCommissioning and serialNumber are non-null strings, so they are written with no
    // presence check.
    writer.name("dateCommissioning")
    StringAdapter.toJson(writer, customScalarAdapters, value.dateCommissioning)
    writer.name("serialNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.serialNumber)
    writer.name("type")
    FiskalySubmissionTssType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
  }
}
