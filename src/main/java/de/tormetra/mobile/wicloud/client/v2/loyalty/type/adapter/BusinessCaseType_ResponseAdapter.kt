/*
 * Reads and writes BusinessCaseType as a bare JSON string, delegating text-to-constant mapping to
 * its safeValueOf and writing rawValue back.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.loyalty.type.BusinessCaseType

public object BusinessCaseType_ResponseAdapter : Adapter<BusinessCaseType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BusinessCaseType {
    // The !! throws when nextString returns null, so a JSON null never reaches safeValueOf.
    val rawValue = reader.nextString()!!
    return BusinessCaseType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BusinessCaseType,
  ) {
    writer.value(value.rawValue)
  }
}
