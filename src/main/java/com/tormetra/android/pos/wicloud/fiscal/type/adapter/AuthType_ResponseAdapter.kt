/*
 * Converts the AuthType enum to and from its JSON string form for Apollo responses: reading maps
 * the string through safeValueOf, writing emits rawValue.
 */
package com.tormetra.android.pos.wicloud.fiscal.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.tormetra.android.pos.wicloud.fiscal.type.AuthType

public object AuthType_ResponseAdapter : Adapter<AuthType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthType {
    // The !! turns a null string into a NullPointerException, so the field must hold a string.
    val rawValue = reader.nextString()!!
    return AuthType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AuthType,
  ) {
    writer.value(value.rawValue)
  }
}
