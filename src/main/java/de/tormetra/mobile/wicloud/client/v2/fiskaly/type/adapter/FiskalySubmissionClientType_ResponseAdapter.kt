/*
 * Reads and writes FiskalySubmissionClientType as a bare JSON string: fromJson maps the text
 * through safeValueOf, and toJson writes rawValue.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.FiskalySubmissionClientType

public object FiskalySubmissionClientType_ResponseAdapter : Adapter<FiskalySubmissionClientType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FiskalySubmissionClientType {
    // The !! throws if nextString returns null; any non-null text that matches no rawValue, e.g.
    // "kiosk", becomes UNKNOWN__, and toJson then writes "UNKNOWN__" rather than "kiosk".
    val rawValue = reader.nextString()!!
    return FiskalySubmissionClientType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FiskalySubmissionClientType,
  ) {
    writer.value(value.rawValue)
  }
}
