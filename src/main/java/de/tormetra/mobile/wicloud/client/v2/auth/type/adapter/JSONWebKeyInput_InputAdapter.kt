/*
 * Serializes a JSONWebKeyInput into GraphQL variable JSON and never reads one back. For each
 * field, toJson checks whether it is Optional.Present and only then writes the field name followed
 * by its value. Absent fields are therefore left out of the output, while a field that is present
 * but holds null is written as JSON null. The nested oth list is delegated to
 * RsaOtherPrimesInfoInput_InputAdapter. The fields are written in a fixed order that matches the
 * sequence of if-blocks.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.type.adapter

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

import de.tormetra.mobile.wicloud.client.v2.auth.type.JSONWebKeyInput

/**
 * The adapter is stateless, so one shared instance serves every call.
 */
object JSONWebKeyInput_InputAdapter : Adapter<JSONWebKeyInput> {
  /**
   * Input objects only travel from the client to the server, so any attempt to parse one fails
   * immediately.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONWebKeyInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: JSONWebKeyInput,
  ) {
    // toJson emits only name/value pairs and never calls beginObject or endObject, so the caller
    // must open and close the surrounding JSON object. Each writer.name call has to come directly
    // before its value; if a value write is left out, the JSON is malformed.
    if (value.alg is Optional.Present) {
      writer.name("alg")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.alg)
    }
    if (value.crv is Optional.Present) {
      writer.name("crv")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.crv)
    }
    if (value.d is Optional.Present) {
      writer.name("d")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.d)
    }
    if (value.dp is Optional.Present) {
      writer.name("dp")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.dp)
    }
    if (value.dq is Optional.Present) {
      writer.name("dq")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.dq)
    }
    if (value.e is Optional.Present) {
      writer.name("e")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.e)
    }
    if (value.ext is Optional.Present) {
      writer.name("ext")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.ext)
    }
    if (value.k is Optional.Present) {
      writer.name("k")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.k)
    }
    // key_ops may be null as a whole, but each element is written with the non-null StringAdapter,
    // so the individual entries must not be null.
    if (value.key_ops is Optional.Present) {
      writer.name("key_ops")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.key_ops)
    }
    if (value.kty is Optional.Present) {
      writer.name("kty")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.kty)
    }
    if (value.n is Optional.Present) {
      writer.name("n")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.n)
    }
    // Each entry is wrapped by obj(), which supplies the object braces that
    // RsaOtherPrimesInfoInput_InputAdapter does not write itself, and the list as a whole may be
    // null.
    if (value.oth is Optional.Present) {
      writer.name("oth")
      RsaOtherPrimesInfoInput_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.oth)
    }
    if (value.p is Optional.Present) {
      writer.name("p")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.p)
    }
    if (value.q is Optional.Present) {
      writer.name("q")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.q)
    }
    if (value.qi is Optional.Present) {
      writer.name("qi")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.qi)
    }
    if (value.use is Optional.Present) {
      writer.name("use")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.use)
    }
    if (value.x is Optional.Present) {
      writer.name("x")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.x)
    }
    if (value.y is Optional.Present) {
      writer.name("y")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.y)
    }
  }
}
