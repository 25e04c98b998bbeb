/*
 * Converts the TSE query's response between JSON and Kotlin objects. getTSEConfig is a polymorphic
 * result: GetTSEConfig reads __typename from a buffered copy, then rewinds once for every fragment
 * the type matches, so one object can fill several of onInternalServerError, onError and
 * onTSEConfig. A TSEConfig carries an optional tse, itself polymorphic with an OnFiskalyTSE
 * fragment, and an optional serviceAuth whose nested serviceAuth is again polymorphic with a
 * bearer-token fragment. Each fromJson accepts keys in any order and fails via missingField when a
 * required field is absent. Each toJson writes __typename followed by the fields of every non-null
 * fragment into the same object.
 */
package com.tormetra.android.pos.wicloud.fiscal.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

import com.tormetra.android.pos.wicloud.fiscal.GetTSEQuery
import com.tormetra.android.pos.wicloud.fiscal.type.AuthType
import com.tormetra.android.pos.wicloud.fiscal.type.ServiceName
import com.tormetra.android.pos.wicloud.fiscal.type.TSEManufacturer
import com.tormetra.android.pos.wicloud.fiscal.type.adapter.AuthType_ResponseAdapter
import com.tormetra.android.pos.wicloud.fiscal.type.adapter.ServiceName_ResponseAdapter
import com.tormetra.android.pos.wicloud.fiscal.type.adapter.TSEManufacturer_ResponseAdapter

public object GetTSEQuery_ResponseAdapter {
  public object Data : Adapter<GetTSEQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("getTSEConfig")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTSEQuery.Data {
      var _getTSEConfig: GetTSEQuery.GetTSEConfig? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the getTSEConfig object so GetTSEConfig can rewind and read it once
          // for each matching fragment.
          0 -> _getTSEConfig = GetTSEConfig.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // getTSEConfig is required even when it reports an error, because errors arrive as typed
      // objects inside it, not as null.
      return GetTSEQuery.Data(
        getTSEConfig = _getTSEConfig ?: missingField(reader, "getTSEConfig"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTSEQuery.Data,
    ) {
      writer.name("getTSEConfig")
      // The same buffered adapter writes the nested object together with its braces.
      GetTSEConfig.obj(true).toJson(writer, customScalarAdapters, value.getTSEConfig)
    }
  }

  public object GetTSEConfig : Adapter<GetTSEQuery.GetTSEConfig> {
    /**
     * Only __typename is matched in the first pass; fragment fields are read after a rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTSEQuery.GetTSEConfig {
      // Stays null until its key is seen, and the check below relies on that.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The type name decides which fragments apply, so a missing one aborts parsing with an
      // IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }

      var _onInternalServerError: GetTSEQuery.OnInternalServerError? = null
      // True only for the type InternalServerError, in which case the object's message is read
      // into onInternalServerError.
      if (possibleTypes("InternalServerError").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Each fragment starts from the beginning of the buffered object, because the previous
        // pass has already consumed it.
        reader.rewind()
        _onInternalServerError = OnInternalServerError.fromJson(reader, customScalarAdapters)
      }

      var _onError: GetTSEQuery.OnError? = null
      // This is tested independently of the previous check: an InternalServerError fills both
      // onInternalServerError and onError with the same message, while a NoClientFoundError or
      // UnauthorizedError fills only onError.
      if (possibleTypes("InternalServerError", "NoClientFoundError", "UnauthorizedError").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onError = OnError.fromJson(reader, customScalarAdapters)
      }

      var _onTSEConfig: GetTSEQuery.OnTSEConfig? = null
      // Example: the type TSEConfig leaves both error fragments null and fills onTSEConfig, while
      // an unlisted type leaves all three null.
      if (possibleTypes("TSEConfig").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onTSEConfig = OnTSEConfig.fromJson(reader, customScalarAdapters)
      }

      return GetTSEQuery.GetTSEConfig(
        __typename = __typename ?: missingField(reader, "__typename"),
        onInternalServerError = _onInternalServerError,
        onError = _onError,
        onTSEConfig = _onTSEConfig,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTSEQuery.GetTSEConfig,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Each non-null fragment writes its fields into this same object after __typename, without a
      // key of its own.
      if (value.onInternalServerError != null) {
        OnInternalServerError.toJson(writer, customScalarAdapters, value.onInternalServerError)
      }

      if (value.onError != null) {
        OnError.toJson(writer, customScalarAdapters, value.onError)
      }

      if (value.onTSEConfig != null) {
        OnTSEConfig.toJson(writer, customScalarAdapters, value.onTSEConfig)
      }
    }
  }

  public object OnTSEConfig : Adapter<GetTSEQuery.OnTSEConfig> {
    public val RESPONSE_NAMES: List<String> = listOf("tse", "serviceAuth")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTSEQuery.OnTSEConfig {
      var _tse: GetTSEQuery.Tse? = null
      var _serviceAuth: GetTSEQuery.ServiceAuth? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // tse is polymorphic, so its object is buffered with obj(true), and nullable() lets a
          // JSON null through as null.
          0 -> _tse = Tse.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // The outer serviceAuth object is read in a single pass, so obj() without buffering is
          // enough; its nested serviceAuth buffers itself.
          1 -> _serviceAuth = ServiceAuth.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Neither field uses missingField, so each is null when its key is absent or its value is
      // null.
      return GetTSEQuery.OnTSEConfig(
        tse = _tse,
        serviceAuth = _serviceAuth,
      )
    }

    /**
     * nullable() writes JSON null when tse or serviceAuth is null; otherwise the obj wrappers add
     * the braces.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTSEQuery.OnTSEConfig,
    ) {
      writer.name("tse")
      Tse.obj(true).nullable().toJson(writer, customScalarAdapters, value.tse)
      writer.name("serviceAuth")
      ServiceAuth.obj().nullable().toJson(writer, customScalarAdapters, value.serviceAuth)
    }
  }

  public object ServiceAuth : Adapter<GetTSEQuery.ServiceAuth> {
    /**
     * This order differs from GetServiceAuthQuery's list, since here serviceendpoint is index 1
     * and authType index 2, and the branches follow this list.
     */
    public val RESPONSE_NAMES: List<String> = listOf("name", "serviceendpoint", "authType", "serviceAuth")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTSEQuery.ServiceAuth {
      var _name: ServiceName? = null
      var _serviceendpoint: String? = null
      var _authType: AuthType? = null
      var _serviceAuth: GetTSEQuery.ServiceAuth1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = ServiceName_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _serviceendpoint = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _authType = AuthType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // ServiceAuth1.obj(true) buffers the nested object so ServiceAuth1 can rewind after
          // reading its type name.
          3 -> _serviceAuth = ServiceAuth1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All four fields are required once a serviceAuth object is present; if one is missing,
      // parsing fails via missingField.
      return GetTSEQuery.ServiceAuth(
        name = _name ?: missingField(reader, "name"),
        serviceendpoint = _serviceendpoint ?: missingField(reader, "serviceendpoint"),
        authType = _authType ?: missingField(reader, "authType"),
        serviceAuth = _serviceAuth ?: missingField(reader, "serviceAuth"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTSEQuery.ServiceAuth,
    ) {
      // Written in the same order as RESPONSE_NAMES; because fromJson accepts any order, this
      // order only affects the output.
      writer.name("name")
      ServiceName_ResponseAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("serviceendpoint")
      StringAdapter.toJson(writer, customScalarAdapters, value.serviceendpoint)
      writer.name("authType")
      AuthType_ResponseAdapter.toJson(writer, customScalarAdapters, value.authType)
      writer.name("serviceAuth")
      ServiceAuth1.obj(true).toJson(writer, customScalarAdapters, value.serviceAuth)
    }
  }

  public object ServiceAuth1 : Adapter<GetTSEQuery.ServiceAuth1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTSEQuery.ServiceAuth1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without __typename the bearer fragment cannot be chosen, so parsing stops here.
      check(__typename != null) {
        "__typename was not found"
      }

      var _onBearerServiceAuth: GetTSEQuery.OnBearerServiceAuth? = null
      // Only BearerServiceAuth fills onBearerServiceAuth; any other type keeps just the type name.
      if (possibleTypes("BearerServiceAuth").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewinds the buffered object so that OnBearerServiceAuth sees the token keys the first
        // loop did not read.
        reader.rewind()
        _onBearerServiceAuth = OnBearerServiceAuth.fromJson(reader, customScalarAdapters)
      }

      return GetTSEQuery.ServiceAuth1(
        __typename = __typename ?: missingField(reader, "__typename"),
        onBearerServiceAuth = _onBearerServiceAuth,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTSEQuery.ServiceAuth1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The token fields follow __typename in the same object, matching the flat shape that
      // fromJson reads.
      if (value.onBearerServiceAuth != null) {
        OnBearerServiceAuth.toJson(writer, customScalarAdapters, value.onBearerServiceAuth)
      }
    }
  }

  public object OnBearerServiceAuth : Adapter<GetTSEQuery.OnBearerServiceAuth> {
    public val RESPONSE_NAMES: List<String> = listOf("accessToken", "refreshToken")

    /**
     * Has the same shape as GetServiceAuthQuery's bearer fragment but builds GetTSEQuery's own
     * class.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTSEQuery.OnBearerServiceAuth {
      var _accessToken: String? = null
      var _refreshToken: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _refreshToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If either token is missing, the whole parse fails through missingField.
      return GetTSEQuery.OnBearerServiceAuth(
        accessToken = _accessToken ?: missingField(reader, "accessToken"),
        refreshToken = _refreshToken ?: missingField(reader, "refreshToken"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTSEQuery.OnBearerServiceAuth,
    ) {
      writer.name("accessToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
      writer.name("refreshToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
    }
  }

  /**
   * Handles the tse object: a first pass reads __typename from the buffered copy, then a fragment
   * pass follows.
   */
  public object Tse : Adapter<GetTSEQuery.Tse> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTSEQuery.Tse {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing type name stops parsing, because it decides whether OnFiskalyTSE applies.
      check(__typename != null) {
        "__typename was not found"
      }

      var _onFiskalyTSE: GetTSEQuery.OnFiskalyTSE? = null
      // Only the FiskalyTSE type is decoded further; for any other type, tse carries its type name
      // and a null onFiskalyTSE.
      if (possibleTypes("FiskalyTSE").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Returns to the start of the buffered tse object, whose remaining keys the first loop did
        // not read.
        reader.rewind()
        _onFiskalyTSE = OnFiskalyTSE.fromJson(reader, customScalarAdapters)
      }

      return GetTSEQuery.Tse(
        __typename = __typename ?: missingField(reader, "__typename"),
        onFiskalyTSE = _onFiskalyTSE,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTSEQuery.Tse,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // OnFiskalyTSE writes its eight fields straight after __typename in the same object.
      if (value.onFiskalyTSE != null) {
        OnFiskalyTSE.toJson(writer, customScalarAdapters, value.onFiskalyTSE)
      }
    }
  }

  public object OnFiskalyTSE : Adapter<GetTSEQuery.OnFiskalyTSE> {
    /**
     * Indices follow this list, from manufacturer at 0 to clientId at 7, so adding a field means
     * extending both this list and the when below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("manufacturer", "certificate", "serialNumber", "sigAlgo", "sigTimestampFormat", "publicKey", "tssId", "clientId")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTSEQuery.OnFiskalyTSE {
      // Each field starts as null so that missing keys can be detected after the loop.
      var _manufacturer: TSEManufacturer? = null
      var _certificate: String? = null
      var _serialNumber: String? = null
      var _sigAlgo: String? = null
      var _sigTimestampFormat: String? = null
      var _publicKey: String? = null
      var _tssId: String? = null
      var _clientId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // TSEManufacturer_ResponseAdapter maps the JSON value onto the TSEManufacturer enum.
          0 -> _manufacturer = TSEManufacturer_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _certificate = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _serialNumber = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _sigAlgo = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _sigTimestampFormat = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _publicKey = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null, so tssId and clientId may be null while the
          // six fields before them may not.
          6 -> _tssId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _clientId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The first six fields fail via missingField when absent, while tssId and clientId simply
      // stay null.
      return GetTSEQuery.OnFiskalyTSE(
        manufacturer = _manufacturer ?: missingField(reader, "manufacturer"),
        certificate = _certificate ?: missingField(reader, "certificate"),
        serialNumber = _serialNumber ?: missingField(reader, "serialNumber"),
        sigAlgo = _sigAlgo ?: missingField(reader, "sigAlgo"),
        sigTimestampFormat = _sigTimestampFormat ?: missingField(reader, "sigTimestampFormat"),
        publicKey = _publicKey ?: missingField(reader, "publicKey"),
        tssId = _tssId,
        clientId = _clientId,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTSEQuery.OnFiskalyTSE,
    ) {
      writer.name("manufacturer")
      TSEManufacturer_ResponseAdapter.toJson(writer, customScalarAdapters, value.manufacturer)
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
      // NullableStringAdapter writes a null tssId or clientId as JSON null, keeping the key in the
      // output.
      writer.name("tssId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tssId)
      writer.name("clientId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clientId)
    }
  }

  /**
   * Read for every error type that GetTSEConfig lists (InternalServerError, NoClientFoundError and
   * UnauthorizedError); message is required.
   */
  public object OnError : Adapter<GetTSEQuery.OnError> {
    public val RESPONSE_NAMES: List<String> = listOf("message")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTSEQuery.OnError {
      var _message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An error object without a message fails through missingField.
      return GetTSEQuery.OnError(
        message = _message ?: missingField(reader, "message"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTSEQuery.OnError,
    ) {
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }

  /**
   * Filled only for InternalServerError, which OnError also parses from the same buffered object.
   */
  public object OnInternalServerError : Adapter<GetTSEQuery.OnInternalServerError> {
    public val RESPONSE_NAMES: List<String> = listOf("message")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTSEQuery.OnInternalServerError {
      var _message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // message is required here as well.
      return GetTSEQuery.OnInternalServerError(
        message = _message ?: missingField(reader, "message"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTSEQuery.OnInternalServerError,
    ) {
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
