/*
 * Writes an RsaOtherPrimesInfoInput as GraphQL input JSON, used for each element of the oth list
 * of a JSON web key. Only fields wrapped in Optional.Present are emitted, and a present null is
 * written as JSON null.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

import de.tormetra.mobile.wicloud.client.v2.auth.type.RsaOtherPrimesInfoInput

object RsaOtherPrimesInfoInput_InputAdapter : Adapter<RsaOtherPrimesInfoInput> {
  /**
   * This is a write-only adapter, so reading this input type always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RsaOtherPrimesInfoInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RsaOtherPrimesInfoInput,
  ) {
    // The names d, r and t are written in this order, and the enclosing object braces are left to
    // the obj() wrapper.
    if (value.d is Optional.Present) {
      writer.name("d")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.d)
    }
    if (value.r is Optional.Present) {
      writer.name("r")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.r)
    }
    if (value.t is Optional.Present) {
      writer.name("t")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.t)
    }
  }
}
