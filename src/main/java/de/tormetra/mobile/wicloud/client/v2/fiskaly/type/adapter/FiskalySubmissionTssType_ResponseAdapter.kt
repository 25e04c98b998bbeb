/*
 * Reads and writes FiskalySubmissionTssType as a bare JSON string, leaving the text-to-constant
 * mapping to its safeValueOf and writing rawValue back out.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.FiskalySubmissionTssType

public object FiskalySubmissionTssType_ResponseAdapter : Adapter<FiskalySubmissionTssType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FiskalySubmissionTssType {
    // The !! throws on a null result from nextString, so a JSON null never reaches safeValueOf.
    val rawValue = reader.nextString()!!
    return FiskalySubmissionTssType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FiskalySubmissionTssType,
  ) {
    writer.value(value.rawValue)
  }
}
