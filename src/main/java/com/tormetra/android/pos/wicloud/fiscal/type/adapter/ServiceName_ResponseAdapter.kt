/*
 * Reads and writes ServiceName values as plain JSON strings for Apollo, with a stateless singleton
 * that pairs safeValueOf on input with rawValue on output.
 */
package com.tormetra.android.pos.wicloud.fiscal.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.tormetra.android.pos.wicloud.fiscal.type.ServiceName

public object ServiceName_ResponseAdapter : Adapter<ServiceName> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServiceName {
    val rawValue = reader.nextString()!!
    return ServiceName.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ServiceName,
  ) {
    // Writes the rawValue string, the same form fromJson passes to safeValueOf when reading.
    writer.value(value.rawValue)
  }
}
