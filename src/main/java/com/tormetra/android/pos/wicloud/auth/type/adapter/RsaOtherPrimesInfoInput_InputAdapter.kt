/*
 * Writes one RsaOtherPrimesInfoInput as GraphQL input JSON, emitting each of its three fields only
 * when it is Present. It writes names and values only, relying on the obj() wrapper in the
 * JsonWebKeyInput adapter to open and close the surrounding object.
 */
package com.tormetra.android.pos.wicloud.auth.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.tormetra.android.pos.wicloud.auth.type.RsaOtherPrimesInfoInput

object RsaOtherPrimesInfoInput_InputAdapter : Adapter<RsaOtherPrimesInfoInput> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RsaOtherPrimesInfoInput {
    // Input types are only ever serialized, so decoding always throws.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Fields are written in the order d, r, t; a Present(null) field writes an explicit null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RsaOtherPrimesInfoInput) {
      if(value.d is Optional.Present) {
        writer.name("d")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.d)
      }
      if(value.r is Optional.Present) {
        writer.name("r")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.r)
      }
      if(value.t is Optional.Present) {
        writer.name("t")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.t)
      }
  }
}
