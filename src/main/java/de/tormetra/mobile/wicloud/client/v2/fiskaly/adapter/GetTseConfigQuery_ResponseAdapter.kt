/*
 * Converts the JSON response of the TSE configuration query to and from the GetTseConfigQuery
 * model classes, with one adapter object per selected object type. Reading starts at Data and
 * descends through nested adapters: fiskaly, then tse, then tseConfig, which holds a clientID, a
 * Tse1 record of signing details and an optional serviceAuth block carrying an endpoint and
 * tokens. Each fromJson collects fields in any key order into local nulls, then builds the model
 * and calls missingField for any required field that never appeared. Each toJson writes fields
 * back in the fixed order of its RESPONSE_NAMES list.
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

import de.tormetra.mobile.wicloud.client.v2.fiskaly.GetTseConfigQuery

object GetTseConfigQuery_ResponseAdapter {
  object Data : Adapter<GetTseConfigQuery.Data> {
    /**
     * Positions in this list must match the numbered branches in fromJson, because selectName
     * returns the index of the matched key; reordering the list without the branches would put
     * values into the wrong field.
     */
    val RESPONSE_NAMES: List<String> = listOf("fiskaly")

    /**
     * Only "fiskaly" is read, and it stays null both when the server sends null and when the key
     * is absent, so an empty object yields Data(fiskaly = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTseConfigQuery.Data {
      var fiskaly: GetTseConfigQuery.Fiskaly? = null
      // Keys may arrive in any order, and a repeated key overwrites the earlier value; any
      // selectName result other than a listed index ends the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the adapter so that it consumes the braces of the nested object, and
          // nullable() accepts a JSON null in place of that object.
          0 -> fiskaly = Fiskaly.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetTseConfigQuery.Data(
        fiskaly = fiskaly
      )
    }

    /**
     * Writes only the name/value pair; the surrounding braces come from whatever wraps this
     * adapter, as the obj() calls here do for nested types.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTseConfigQuery.Data,
    ) {
      writer.name("fiskaly")
      // A null fiskaly is written as an explicit JSON null rather than left out, so the key is
      // always present in the output.
      Fiskaly.obj().nullable().toJson(writer, customScalarAdapters, value.fiskaly)
    }
  }

  /**
   * Holds the typename and an optional tse object, which is the next step down toward the
   * configuration.
   */
  object Fiskaly : Adapter<GetTseConfigQuery.Fiskaly> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "tse")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTseConfigQuery.Fiskaly {
      var __typename: String? = null
      var tse: GetTseConfigQuery.Tse? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> tse = Tse.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // __typename is required, so a response without it fails here through missingField, while
      // tse may stay null.
      return GetTseConfigQuery.Fiskaly(
        __typename = __typename ?: missingField(reader, "__typename"),
        tse = tse
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTseConfigQuery.Fiskaly,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("tse")
      Tse.obj().nullable().toJson(writer, customScalarAdapters, value.tse)
    }
  }

  /**
   * Reads the service access block: an endpoint string plus a nested credentials object read by
   * ServiceAuth1, and all three fields are required.
   */
  object ServiceAuth : Adapter<GetTseConfigQuery.ServiceAuth> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "serviceEndpoint",
      "serviceAuth"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTseConfigQuery.ServiceAuth {
      var __typename: String? = null
      var serviceEndpoint: String? = null
      var serviceAuth: GetTseConfigQuery.ServiceAuth1? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> serviceEndpoint = StringAdapter.fromJson(reader,
              customScalarAdapters)
          // There is no nullable() wrapper here, so this value must be a JSON object, unlike the
          // optional serviceAuth one level up in TseConfig.
          2 -> serviceAuth = ServiceAuth1.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Arguments are checked in order, so a payload that has serviceEndpoint and serviceAuth but
      // lacks __typename fails on the first missingField call.
      return GetTseConfigQuery.ServiceAuth(
        __typename = __typename ?: missingField(reader, "__typename"),
        serviceEndpoint = serviceEndpoint ?: missingField(reader, "serviceEndpoint"),
        serviceAuth = serviceAuth ?: missingField(reader, "serviceAuth")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTseConfigQuery.ServiceAuth,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("serviceEndpoint")
      StringAdapter.toJson(writer, customScalarAdapters, value.serviceEndpoint)
      writer.name("serviceAuth")
      ServiceAuth1.obj().toJson(writer, customScalarAdapters, value.serviceAuth)
    }
  }

  /**
   * Holds the access and refresh token strings, and every field is required.
   */
  object ServiceAuth1 : Adapter<GetTseConfigQuery.ServiceAuth1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "accessToken",
      "refreshToken"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTseConfigQuery.ServiceAuth1 {
      var __typename: String? = null
      var accessToken: String? = null
      var refreshToken: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> refreshToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetTseConfigQuery.ServiceAuth1(
        __typename = __typename ?: missingField(reader, "__typename"),
        accessToken = accessToken ?: missingField(reader, "accessToken"),
        refreshToken = refreshToken ?: missingField(reader, "refreshToken")
      )
    }

    /**
     * Writes the token values unchanged, in the order __typename, accessToken, refreshToken.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTseConfigQuery.ServiceAuth1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("accessToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
      writer.name("refreshToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
    }
  }

  /**
   * Wrapper between fiskaly and the configuration: tseConfig is required here even though this Tse
   * object may itself be null in its parent.
   */
  object Tse : Adapter<GetTseConfigQuery.Tse> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "tseConfig")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTseConfigQuery.Tse {
      var __typename: String? = null
      var tseConfig: GetTseConfigQuery.TseConfig? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Read without nullable(), so when tse is present its tseConfig must be a real object,
          // and a missing key fails at the missingField check below.
          1 -> tseConfig = TseConfig.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetTseConfigQuery.Tse(
        __typename = __typename ?: missingField(reader, "__typename"),
        tseConfig = tseConfig ?: missingField(reader, "tseConfig")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTseConfigQuery.Tse,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("tseConfig")
      TseConfig.obj().toJson(writer, customScalarAdapters, value.tseConfig)
    }
  }

  /**
   * Flat record of eight strings describing the signing device, and every one of them must be
   * present in the response.
   */
  object Tse1 : Adapter<GetTseConfigQuery.Tse1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "manufacturer",
      "certificate",
      "serialNumber",
      "sigAlgo",
      "sigTimestampFormat",
      "publicKey",
      "tssID"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTseConfigQuery.Tse1 {
      var __typename: String? = null
      var manufacturer: String? = null
      var certificate: String? = null
      var serialNumber: String? = null
      var sigAlgo: String? = null
      var sigTimestampFormat: String? = null
      var publicKey: String? = null
      var tssID: String? = null
      // Branches 0 to 7 map one-to-one onto RESPONSE_NAMES, so adding a field needs a list entry,
      // a branch with the matching index and a missingField check.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> manufacturer = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> certificate = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> serialNumber = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> sigAlgo = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> sigTimestampFormat = StringAdapter.fromJson(reader,
              customScalarAdapters)
          6 -> publicKey = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> tssID = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Checks run in argument order, so when both manufacturer and tssID are absent, the failure
      // comes from the manufacturer check.
      return GetTseConfigQuery.Tse1(
        __typename = __typename ?: missingField(reader, "__typename"),
        manufacturer = manufacturer ?: missingField(reader, "manufacturer"),
        certificate = certificate ?: missingField(reader, "certificate"),
        serialNumber = serialNumber ?: missingField(reader, "serialNumber"),
        sigAlgo = sigAlgo ?: missingField(reader, "sigAlgo"),
        sigTimestampFormat = sigTimestampFormat ?: missingField(reader, "sigTimestampFormat"),
        publicKey = publicKey ?: missingField(reader, "publicKey"),
        tssID = tssID ?: missingField(reader, "tssID")
      )
    }

    /**
     * Output order follows RESPONSE_NAMES, not the order in which keys arrived when the object was
     * read.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTseConfigQuery.Tse1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("manufacturer")
      StringAdapter.toJson(writer, customScalarAdapters, value.manufacturer)
      writer.name("certificate")
      StringAdapter.toJson(writer, customScalarAdapters, value.certificate)
      writer.name("serialNumber")
      StringAdapter.toJson(writer, customScalarAdapters, value.serialNumber)
      writer.name("sigAlgo")
      StringAdapter.toJson(writer, customScalarAdapters, value.sigAlgo)
      writer.name("sigTimestampFormat")
      StringAdapter.toJson(writer, customScalarAdapters, value.sigTimestampFormat)
      writer.name("publicKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.publicKey)
      writer.name("tssID")
      StringAdapter.toJson(writer, customScalarAdapters, value.tssID)
    }
  }

  /**
   * Central configuration node holding the clientID, the required Tse1 device record and an
   * optional ServiceAuth block.
   */
  object TseConfig : Adapter<GetTseConfigQuery.TseConfig> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "clientID",
      "tse",
      "serviceAuth"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTseConfigQuery.TseConfig {
      var __typename: String? = null
      var clientID: String? = null
      var tse: GetTseConfigQuery.Tse1? = null
      var serviceAuth: GetTseConfigQuery.ServiceAuth? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> clientID = StringAdapter.fromJson(reader, customScalarAdapters)
          // The key "tse" is index 2 here and is parsed with Tse1, not Tse, so the same JSON name
          // maps to different adapters depending on the parent object.
          2 -> tse = Tse1.obj().fromJson(reader, customScalarAdapters)
          // serviceAuth is the only optional field in this object: a JSON null or a missing key
          // both leave it null without an error.
          3 -> serviceAuth = ServiceAuth.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // serviceAuth has no missingField fallback, which matches the nullable adapter used to read
      // it.
      return GetTseConfigQuery.TseConfig(
        __typename = __typename ?: missingField(reader, "__typename"),
        clientID = clientID ?: missingField(reader, "clientID"),
        tse = tse ?: missingField(reader, "tse"),
        serviceAuth = serviceAuth
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTseConfigQuery.TseConfig,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("clientID")
      StringAdapter.toJson(writer, customScalarAdapters, value.clientID)
      writer.name("tse")
      Tse1.obj().toJson(writer, customScalarAdapters, value.tse)
      writer.name("serviceAuth")
      // A null serviceAuth is written as an explicit JSON null, so the key stays in the output.
      ServiceAuth.obj().nullable().toJson(writer, customScalarAdapters, value.serviceAuth)
    }
  }
}
