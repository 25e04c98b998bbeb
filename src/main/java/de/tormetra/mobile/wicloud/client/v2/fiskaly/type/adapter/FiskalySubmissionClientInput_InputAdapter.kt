/*
 * Writes a FiskalySubmissionClientInput as name-value pairs into a JSON object the caller has
 * already opened, and refuses to read one back. Only serialNumber and type are always written.
 * Each of the eight other fields is written only when it is Optional.Present, so an Absent field
 * is left out while Present(null) sends an explicit null. The fields appear on the wire in the
 * order of the statements below.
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

import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.FiskalySubmissionClientInput

object FiskalySubmissionClientInput_InputAdapter : Adapter<FiskalySubmissionClientInput> {
  /**
   * Always throws IllegalStateException through error(), because this adapter supports writing
   * only.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FiskalySubmissionClientInput = error("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FiskalySubmissionClientInput,
  ) {
    // The present() adapter receives the Optional itself and writes its inner value, null
    // included, so the Present check has to stay in front of each such call.
    if (value.firstTransaction is Optional.Present) {
      writer.name("firstTransaction")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.firstTransaction)
    }
    // serialNumber is a required non-null string, so StringAdapter writes it unconditionally.
    writer.name("serialNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.serialNumber)
    if (value.metaData is Optional.Present) {
      writer.name("metaData")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters,
          value.metaData)
    }
    if (value.softwareVersion is Optional.Present) {
      writer.name("softwareVersion")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.softwareVersion)
    }
    // type is mandatory and is handed to the client-type enum adapter, not to a string adapter.
    writer.name("type")
    FiskalySubmissionClientType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    if (value.model is Optional.Present) {
      writer.name("model")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.model)
    }
    if (value.software is Optional.Present) {
      writer.name("software")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.software)
    }
    if (value.establishmentID is Optional.Present) {
      writer.name("establishmentID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.establishmentID)
    }
    // For example, Present(null) here produces "dateDecommissioning": null, while Absent leaves
    // the key out of the object.
    if (value.dateDecommissioning is Optional.Present) {
      writer.name("dateDecommissioning")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.dateDecommissioning)
    }
    if (value.decommissioningReason is Optional.Present) {
      writer.name("decommissioningReason")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.decommissioningReason)
    }
  }
}
