/*
 * Reads and writes Gender as a bare JSON string, with safeValueOf choosing the constant and
 * rawValue used on output.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.loyalty.type.Gender

public object Gender_ResponseAdapter : Adapter<Gender> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Gender {
    // The !! throws when nextString returns null, so a JSON null never reaches safeValueOf.
    val rawValue = reader.nextString()!!
    return Gender.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Gender,
  ) {
    writer.value(value.rawValue)
  }
}
