/*
 * Maps TSEManufacturer between Apollo JSON and the enum: fromJson takes one string token and
 * resolves it with safeValueOf, and toJson writes the value's rawValue.
 */
package com.tormetra.android.pos.wicloud.fiscal.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.tormetra.android.pos.wicloud.fiscal.type.TSEManufacturer

public object TSEManufacturer_ResponseAdapter : Adapter<TSEManufacturer> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TSEManufacturer {
    // A null token ends in a NullPointerException from !! before safeValueOf is reached.
    val rawValue = reader.nextString()!!
    return TSEManufacturer.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TSEManufacturer,
  ) {
    writer.value(value.rawValue)
  }
}
