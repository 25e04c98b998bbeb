/*
 * Converts the JSON response of GetServiceAuthQuery to and from its Kotlin data classes through a
 * chain of six stateless adapters. Reading descends Data, Fiskaly, Tse, TseConfig, ServiceAuth and
 * ServiceAuth1, and each level hands its nested object to the next adapter via obj(). Nullability
 * alternates along the chain: fiskaly, tse and the outer serviceAuth may be null and stop the
 * descent, while tseConfig, serviceEndpoint, the inner serviceAuth and both tokens are required
 * and fail through missingField when absent. Writing follows the same chain, emitting each
 * object's fields in the order of its RESPONSE_NAMES list.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import de.tormetra.mobile.wicloud.client.v2.fiskaly.GetServiceAuthQuery

// Response data adapters
object GetServiceAuthQuery_ResponseAdapter {
  object Data: Adapter<GetServiceAuthQuery.Data> {
    /**
     * The position of each name here is the index matched in fromJson's when, so this list and
     * those branches must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "fiskaly"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServiceAuthQuery.Data {
      var _fiskaly: GetServiceAuthQuery.Fiskaly? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent fiskaly leaves Data.fiskaly null, so code using the parsed result
          // must handle a response without this object.
          0 -> _fiskaly = Fiskaly.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetServiceAuthQuery.Data(
        fiskaly = _fiskaly
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServiceAuthQuery.Data) {
      writer.name("fiskaly")
      Fiskaly.obj().nullable().toJson(writer, customScalarAdapters, value.fiskaly)
    }
  }

  object Fiskaly: Adapter<GetServiceAuthQuery.Fiskaly> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "tse"
    )

    /**
     * Requires __typename, but tse may be missing or null without causing an error.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServiceAuthQuery.Fiskaly {
      var __typename: String? = null
      var _tse: GetServiceAuthQuery.Tse? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // When the server sends a null tse, the descent stops here, and the Tse, TseConfig and
          // deeper adapters are never called for this response.
          1 -> _tse = Tse.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetServiceAuthQuery.Fiskaly(
        __typename = __typename ?: missingField(reader, "__typename"),
        tse = _tse
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServiceAuthQuery.Fiskaly) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("tse")
      Tse.obj().nullable().toJson(writer, customScalarAdapters, value.tse)
    }
  }

  object Tse: Adapter<GetServiceAuthQuery.Tse> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "tseConfig"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServiceAuthQuery.Tse {
      var __typename: String? = null
      var _tseConfig: GetServiceAuthQuery.TseConfig? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // tseConfig has no nullable() wrapper, so a present tse object that lacks it fails in
          // missingField below, even though tse itself may be null one level up.
          1 -> _tseConfig = TseConfig.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetServiceAuthQuery.Tse(
        __typename = __typename ?: missingField(reader, "__typename"),
        tseConfig = _tseConfig ?: missingField(reader, "tseConfig")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServiceAuthQuery.Tse) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("tseConfig")
      TseConfig.obj().toJson(writer, customScalarAdapters, value.tseConfig)
    }
  }

  object TseConfig: Adapter<GetServiceAuthQuery.TseConfig> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "serviceAuth"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServiceAuthQuery.TseConfig {
      var __typename: String? = null
      var _serviceAuth: GetServiceAuthQuery.ServiceAuth? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // This outer serviceAuth is optional and is read by the ServiceAuth adapter, whose own
          // required field of the same name is read by ServiceAuth1.
          1 -> _serviceAuth = ServiceAuth.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetServiceAuthQuery.TseConfig(
        __typename = __typename ?: missingField(reader, "__typename"),
        serviceAuth = _serviceAuth
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServiceAuthQuery.TseConfig) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("serviceAuth")
      ServiceAuth.obj().nullable().toJson(writer, customScalarAdapters, value.serviceAuth)
    }
  }

  /**
   * Reads the endpoint together with the nested credentials; all three of its fields are required.
   */
  object ServiceAuth: Adapter<GetServiceAuthQuery.ServiceAuth> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "serviceEndpoint",
        "serviceAuth"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServiceAuthQuery.ServiceAuth {
      var __typename: String? = null
      var _serviceEndpoint: String? = null
      var _serviceAuth: GetServiceAuthQuery.ServiceAuth1? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _serviceEndpoint = StringAdapter.fromJson(reader, customScalarAdapters)
          // The inner serviceAuth key is decoded by ServiceAuth1 rather than by this adapter, so
          // the same JSON name resolves to different types at different depths.
          2 -> _serviceAuth = ServiceAuth1.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Arguments are evaluated in order, so the first absent field is the one reported: an object
      // with serviceEndpoint and serviceAuth but no __typename fails on __typename.
      return GetServiceAuthQuery.ServiceAuth(
        __typename = __typename ?: missingField(reader, "__typename"),
        serviceEndpoint = _serviceEndpoint ?: missingField(reader, "serviceEndpoint"),
        serviceAuth = _serviceAuth ?: missingField(reader, "serviceAuth")
      )
    }

    /**
     * Writes __typename, serviceEndpoint and then the nested serviceAuth object, matching the
     * order of RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServiceAuthQuery.ServiceAuth) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("serviceEndpoint")
      StringAdapter.toJson(writer, customScalarAdapters, value.serviceEndpoint)

      writer.name("serviceAuth")
      ServiceAuth1.obj().toJson(writer, customScalarAdapters, value.serviceAuth)
    }
  }

  /**
   * Holds the innermost values, two strings read as-is by StringAdapter with no further decoding.
   */
  object ServiceAuth1: Adapter<GetServiceAuthQuery.ServiceAuth1> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "accessToken",
        "refreshToken"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServiceAuthQuery.ServiceAuth1 {
      var __typename: String? = null
      var _accessToken: String? = null
      var _refreshToken: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _refreshToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Both tokens are required, so an object holding only accessToken fails on refreshToken
      // instead of yielding a result with one token.
      return GetServiceAuthQuery.ServiceAuth1(
        __typename = __typename ?: missingField(reader, "__typename"),
        accessToken = _accessToken ?: missingField(reader, "accessToken"),
        refreshToken = _refreshToken ?: missingField(reader, "refreshToken")
      )
    }

    /**
     * Writes the same three strings back in list order, so serializing a parsed value produces
     * every field that fromJson stored.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServiceAuthQuery.ServiceAuth1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("accessToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)

      writer.name("refreshToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
    }
  }
}
