/*
 * Converts the JSON response of GetScuConfigQuery to and from its typed model, with one nested
 * adapter per level of the tree: Data, Fiskaly, Scu, ScuConfig, then CashRegister, Scu1 and an
 * optional ServiceAuth that holds the ServiceAuth1 tokens. Each fromJson matches keys against its
 * RESPONSE_NAMES, keeps the values in local nullables, and builds the model once the loop ends.
 * Nested objects go through obj(), which handles the enclosing braces, so each fromJson and toJson
 * works inside an object that is already open. A missing required field ends in missingField,
 * which throws, while nullable() fields map to null. Each toJson writes every key in
 * RESPONSE_NAMES order.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskalyAT.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import de.tormetra.mobile.wicloud.client.v2.fiskalyAT.GetScuConfigQuery

object GetScuConfigQuery_ResponseAdapter {
  /**
   * Root adapter. fiskaly is optional, so a response without it still gives a Data object, with
   * fiskaly set to null.
   */
  object Data : Adapter<GetScuConfigQuery.Data> {
    /**
     * selectName returns the position of the key in this list, so the order must match the when
     * branches. For example, "fiskaly" is 0.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "fiskaly"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetScuConfigQuery.Data {
      var _fiskaly: GetScuConfigQuery.Fiskaly? = null
      // Keys are read until selectName gives an index that has no branch. If a key appears twice,
      // the later value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a Kotlin null without calling Fiskaly.fromJson.
          // Otherwise obj() opens the object and Fiskaly reads its fields.
          0 -> _fiskaly = GetScuConfigQuery_ResponseAdapter.Fiskaly.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetScuConfigQuery.Data(
        fiskaly = _fiskaly
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetScuConfigQuery.Data,
    ) {
      // The key is always written, so a null fiskaly becomes an explicit JSON null rather than
      // being left out.
      writer.name("fiskaly")
      GetScuConfigQuery_ResponseAdapter.Fiskaly.obj().nullable().toJson(writer, customScalarAdapters,
          value.fiskaly)
    }
  }

  /**
   * Both __typename and scu are read here, but only __typename is required. scu goes through
   * nullable() and may be null.
   */
  object Fiskaly : Adapter<GetScuConfigQuery.Fiskaly> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "scu"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetScuConfigQuery.Fiskaly {
      var __typename: String? = null
      var _scu: GetScuConfigQuery.Scu? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _scu = GetScuConfigQuery_ResponseAdapter.Scu.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // This object is built only after the loop ends, so a missing __typename is reported through
      // missingField only after all present keys have been consumed.
      return GetScuConfigQuery.Fiskaly(
        __typename = __typename ?: missingField(reader, "__typename"),
        scu = _scu
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetScuConfigQuery.Fiskaly,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("scu")
      GetScuConfigQuery_ResponseAdapter.Scu.obj().nullable().toJson(writer, customScalarAdapters,
          value.scu)
    }
  }

  /**
   * The scu object under fiskaly. Its scuConfig is required: if the key is missing, missingField
   * is reached and Scu cannot be built.
   */
  object Scu : Adapter<GetScuConfigQuery.Scu> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "scuConfig"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetScuConfigQuery.Scu {
      var __typename: String? = null
      var _scuConfig: GetScuConfigQuery.ScuConfig? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // There is no nullable() here, unlike the optional fields, so ScuConfig.fromJson always
          // runs on the value.
          1 -> _scuConfig = GetScuConfigQuery_ResponseAdapter.ScuConfig.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetScuConfigQuery.Scu(
        __typename = __typename ?: missingField(reader, "__typename"),
        scuConfig = _scuConfig ?: missingField(reader, "scuConfig")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetScuConfigQuery.Scu,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("scuConfig")
      GetScuConfigQuery_ResponseAdapter.ScuConfig.obj().toJson(writer, customScalarAdapters,
          value.scuConfig)
    }
  }

  /**
   * Three of the four fields are required: __typename, cashRegister and scu. Only serviceAuth may
   * be absent or null.
   */
  object ScuConfig : Adapter<GetScuConfigQuery.ScuConfig> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "cashRegister",
      "scu",
      "serviceAuth"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetScuConfigQuery.ScuConfig {
      var __typename: String? = null
      var _cashRegister: GetScuConfigQuery.CashRegister? = null
      // Scu1 is a different type from the outer Scu. It is the scu nested in scuConfig and carries
      // only scuID.
      var _scu: GetScuConfigQuery.Scu1? = null
      var _serviceAuth: GetScuConfigQuery.ServiceAuth? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _cashRegister = GetScuConfigQuery_ResponseAdapter.CashRegister.obj().fromJson(reader,
              customScalarAdapters)
          2 -> _scu = GetScuConfigQuery_ResponseAdapter.Scu1.obj().fromJson(reader,
              customScalarAdapters)
          // serviceAuth is the only field at this level that goes through nullable().
          3 -> _serviceAuth = GetScuConfigQuery_ResponseAdapter.ServiceAuth.obj().nullable().fromJson(
              reader, customScalarAdapters)
          else -> break
        }
      }
      return GetScuConfigQuery.ScuConfig(
        __typename = __typename ?: missingField(reader, "__typename"),
        cashRegister = _cashRegister ?: missingField(reader, "cashRegister"),
        scu = _scu ?: missingField(reader, "scu"),
        serviceAuth = _serviceAuth
      )
    }

    /**
     * The output order is __typename, cashRegister, scu, serviceAuth, the same as RESPONSE_NAMES.
     * serviceAuth is written even when it is null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetScuConfigQuery.ScuConfig,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("cashRegister")
      GetScuConfigQuery_ResponseAdapter.CashRegister.obj().toJson(writer, customScalarAdapters,
          value.cashRegister)

      writer.name("scu")
      GetScuConfigQuery_ResponseAdapter.Scu1.obj().toJson(writer, customScalarAdapters, value.scu)

      writer.name("serviceAuth")
      GetScuConfigQuery_ResponseAdapter.ServiceAuth.obj().nullable().toJson(writer, customScalarAdapters,
          value.serviceAuth)
    }
  }

  /**
   * Both fields are plain strings and both are required. If id is missing, the whole ScuConfig
   * fails to parse.
   */
  object CashRegister : Adapter<GetScuConfigQuery.CashRegister> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetScuConfigQuery.CashRegister {
      var __typename: String? = null
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetScuConfigQuery.CashRegister(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetScuConfigQuery.CashRegister,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Reads the inner scu object. scuID is required and is read as a plain string.
   */
  object Scu1 : Adapter<GetScuConfigQuery.Scu1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "scuID"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetScuConfigQuery.Scu1 {
      var __typename: String? = null
      var scuID: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> scuID = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetScuConfigQuery.Scu1(
        __typename = __typename ?: missingField(reader, "__typename"),
        scuID = scuID ?: missingField(reader, "scuID")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetScuConfigQuery.Scu1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("scuID")
      StringAdapter.toJson(writer, customScalarAdapters, value.scuID)
    }
  }

  /**
   * This level holds serviceEndpoint plus a nested object that also uses the key "serviceAuth".
   * That inner object is parsed by ServiceAuth1, not by this adapter again.
   */
  object ServiceAuth : Adapter<GetScuConfigQuery.ServiceAuth> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "serviceEndpoint",
      "serviceAuth"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetScuConfigQuery.ServiceAuth {
      var __typename: String? = null
      var serviceEndpoint: String? = null
      var _serviceAuth: GetScuConfigQuery.ServiceAuth1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> serviceEndpoint = StringAdapter.fromJson(reader, customScalarAdapters)
          // The inner serviceAuth is required here, although the outer serviceAuth in ScuConfig is
          // optional.
          2 -> _serviceAuth = GetScuConfigQuery_ResponseAdapter.ServiceAuth1.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetScuConfigQuery.ServiceAuth(
        __typename = __typename ?: missingField(reader, "__typename"),
        serviceEndpoint = serviceEndpoint ?: missingField(reader, "serviceEndpoint"),
        serviceAuth = _serviceAuth ?: missingField(reader, "serviceAuth")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetScuConfigQuery.ServiceAuth,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("serviceEndpoint")
      StringAdapter.toJson(writer, customScalarAdapters, value.serviceEndpoint)

      writer.name("serviceAuth")
      GetScuConfigQuery_ResponseAdapter.ServiceAuth1.obj().toJson(writer, customScalarAdapters,
          value.serviceAuth)
    }
  }

  /**
   * accessToken and refreshToken are both required. A response that has one token but not the
   * other throws through missingField.
   */
  object ServiceAuth1 : Adapter<GetScuConfigQuery.ServiceAuth1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "accessToken",
      "refreshToken"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetScuConfigQuery.ServiceAuth1 {
      var __typename: String? = null
      var accessToken: String? = null
      var refreshToken: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> refreshToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetScuConfigQuery.ServiceAuth1(
        __typename = __typename ?: missingField(reader, "__typename"),
        accessToken = accessToken ?: missingField(reader, "accessToken"),
        refreshToken = refreshToken ?: missingField(reader, "refreshToken")
      )
    }

    /**
     * The token strings are written back unchanged. Any string read by fromJson comes out the same
     * here.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetScuConfigQuery.ServiceAuth1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("accessToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)

      writer.name("refreshToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
    }
  }
}
