/*
 * Reads and writes CalculationType as a bare JSON string, leaving the mapping to safeValueOf and
 * writing rawValue on output.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CalculationType

public object CalculationType_ResponseAdapter : Adapter<CalculationType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalculationType {
    // The !! throws when nextString returns null, so a JSON null never reaches safeValueOf.
    val rawValue = reader.nextString()!!
    return CalculationType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CalculationType,
  ) {
    writer.value(value.rawValue)
  }
}
