/*
 * Converts the JSON response of AddTSEUsingMutation to and from its Kotlin data classes, with one
 * adapter per object level. Reading goes from Data to Fiskaly to FiskalySubmission, and each level
 * passes the nested object to the next adapter wrapped in obj(). Writing walks the same chain and
 * emits the fields in list order. Only the top-level fiskaly may be null; every field below it is
 * required, and an absent one ends parsing through missingField. The adapters are stateless
 * objects, so one instance serves every call.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import de.tormetra.mobile.wicloud.client.v2.fiskaly.AddTSEUsingMutation

// Response data adapters
object AddTSEUsingMutation_ResponseAdapter {
  object Data: Adapter<AddTSEUsingMutation.Data> {
    /**
     * Positions in this list are the indices selectName returns, so the numbered branches in
     * fromJson depend on this order; reordering names without the branches would store values in
     * the wrong variable.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "fiskaly"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddTSEUsingMutation.Data {
      var _fiskaly: AddTSEUsingMutation.Fiskaly? = null
      // Keys are accepted in any order; the loop ends at the first selectName result that is not
      // one of the listed indices.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nullable() wrapper lets a JSON null leave _fiskaly null, and an absent key leaves
          // it null as well, so Data is built without error in both cases.
          0 -> _fiskaly = Fiskaly.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return AddTSEUsingMutation.Data(
        fiskaly = _fiskaly
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddTSEUsingMutation.Data) {
      writer.name("fiskaly")
      Fiskaly.obj().nullable().toJson(writer, customScalarAdapters, value.fiskaly)
    }
  }

  object Fiskaly: Adapter<AddTSEUsingMutation.Fiskaly> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "fiskalySubmission"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddTSEUsingMutation.Fiskaly {
      var __typename: String? = null
      var _fiskalySubmission: AddTSEUsingMutation.FiskalySubmission? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _fiskalySubmission = FiskalySubmission.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Unlike Data, both fields are mandatory: a fiskaly object carrying __typename but no
      // fiskalySubmission reaches missingField here and fails instead of returning a partial
      // object.
      return AddTSEUsingMutation.Fiskaly(
        __typename = __typename ?: missingField(reader, "__typename"),
        fiskalySubmission = _fiskalySubmission ?: missingField(reader, "fiskalySubmission")
      )
    }

    /**
     * Writes the fields in the fixed order of RESPONSE_NAMES; fromJson does not depend on this
     * order when reading them back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddTSEUsingMutation.Fiskaly) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("fiskalySubmission")
      FiskalySubmission.obj().toJson(writer, customScalarAdapters, value.fiskalySubmission)
    }
  }

  object FiskalySubmission: Adapter<AddTSEUsingMutation.FiskalySubmission> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "addTSEUsing"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddTSEUsingMutation.FiskalySubmission {
      var __typename: String? = null
      var _addTSEUsing: Boolean? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // addTSEUsing has no nullable() wrapper, so once missingField has passed, the result
          // holds a concrete true or false.
          1 -> _addTSEUsing = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return AddTSEUsingMutation.FiskalySubmission(
        __typename = __typename ?: missingField(reader, "__typename"),
        addTSEUsing = _addTSEUsing ?: missingField(reader, "addTSEUsing")
      )
    }

    /**
     * Emits __typename before addTSEUsing, each through the same scalar adapter used for reading,
     * so a value written here parses back into an equal FiskalySubmission.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddTSEUsingMutation.FiskalySubmission) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("addTSEUsing")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.addTSEUsing)
    }
  }
}
