/*
 * Serializes a JsonWebKeyInput into GraphQL input JSON, one property at a time, for sending to the
 * server. Every property is Optional: only Present values produce a key, so Absent properties are
 * left out entirely while Present(null) writes an explicit null. The adapter writes names and
 * values only, so the enclosing JSON object must already be open when toJson runs. Nested
 * other-prime entries are handed to RsaOtherPrimesInfoInput_InputAdapter, and reading is refused
 * because the type is only ever written.
 */
package com.tormetra.android.pos.wicloud.auth.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.tormetra.android.pos.wicloud.auth.type.JsonWebKeyInput

object JsonWebKeyInput_InputAdapter : Adapter<JsonWebKeyInput> {

  /**
   * Input types are never decoded from a response, so this always throws IllegalStateException
   * instead of returning a value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JsonWebKeyInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Keys are emitted in a fixed alphabetical order, from alg through y. For example, with only alg
   * set to Present(null) and all else Absent, the output is just "alg": null, while an all-Absent
   * value writes no keys at all.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JsonWebKeyInput) {
      if(value.alg is Optional.Present) {
        writer.name("alg")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.alg)
      }
      if(value.crv is Optional.Present) {
        writer.name("crv")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.crv)
      }
      if(value.d is Optional.Present) {
        writer.name("d")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.d)
      }
      if(value.dp is Optional.Present) {
        writer.name("dp")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.dp)
      }
      if(value.dq is Optional.Present) {
        writer.name("dq")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.dq)
      }
      if(value.e is Optional.Present) {
        writer.name("e")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.e)
      }
      if(value.ext is Optional.Present) {
        writer.name("ext")
        // ext is the only boolean property, so it goes through the nullable boolean adapter rather
        // than the string one.
        NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.ext)
      }
      if(value.k is Optional.Present) {
        writer.name("k")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.k)
      }
      if(value.key_ops is Optional.Present) {
        writer.name("key_ops")
        // key_ops is a nullable list whose elements pass through the non-null StringAdapter: the
        // list itself may be null, but each item is written as a string.
        StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.key_ops)
      }
      if(value.kty is Optional.Present) {
        writer.name("kty")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.kty)
      }
      if(value.n is Optional.Present) {
        writer.name("n")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.n)
      }
      if(value.oth is Optional.Present) {
        writer.name("oth")
        // oth becomes a nullable JSON array; obj() wraps each element in its own JSON object
        // around RsaOtherPrimesInfoInput_InputAdapter, which writes only the inner fields.
        RsaOtherPrimesInfoInput_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.oth)
      }
      if(value.p is Optional.Present) {
        writer.name("p")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.p)
      }
      if(value.q is Optional.Present) {
        writer.name("q")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.q)
      }
      if(value.qi is Optional.Present) {
        writer.name("qi")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.qi)
      }
      if(value.use is Optional.Present) {
        writer.name("use")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.use)
      }
      if(value.x is Optional.Present) {
        writer.name("x")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.x)
      }
      if(value.y is Optional.Present) {
        writer.name("y")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.y)
      }
  }
}
