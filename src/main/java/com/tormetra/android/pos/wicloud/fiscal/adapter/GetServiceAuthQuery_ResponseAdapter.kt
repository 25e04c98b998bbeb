/*
 * Converts the service-auth query's response between JSON and Kotlin objects. Data requires
 * getServiceAuth. GetServiceAuth reads a ServiceName and an AuthType through their enum adapters,
 * plus the endpoint string and a polymorphic serviceAuth object. ServiceAuth first reads only
 * __typename from a buffered copy of that object; if the type is BearerServiceAuth, it rewinds and
 * lets OnBearerServiceAuth read the two tokens from the same object. toJson reverses this, writing
 * __typename and the bearer fields side by side in one object.
 */
package com.tormetra.android.pos.wicloud.fiscal.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

import com.tormetra.android.pos.wicloud.fiscal.GetServiceAuthQuery
import com.tormetra.android.pos.wicloud.fiscal.type.AuthType
import com.tormetra.android.pos.wicloud.fiscal.type.ServiceName
import com.tormetra.android.pos.wicloud.fiscal.type.adapter.AuthType_ResponseAdapter
import com.tormetra.android.pos.wicloud.fiscal.type.adapter.ServiceName_ResponseAdapter

public object GetServiceAuthQuery_ResponseAdapter {
  public object Data : Adapter<GetServiceAuthQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("getServiceAuth")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServiceAuthQuery.Data {
      var _getServiceAuth: GetServiceAuthQuery.GetServiceAuth? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _getServiceAuth = GetServiceAuth.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetServiceAuthQuery.Data(
        getServiceAuth = _getServiceAuth ?: missingField(reader, "getServiceAuth"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetServiceAuthQuery.Data,
    ) {
      writer.name("getServiceAuth")
      // GetServiceAuth.obj() writes the braces around the nested object; Data itself writes only
      // the name and the value.
      GetServiceAuth.obj().toJson(writer, customScalarAdapters, value.getServiceAuth)
    }
  }

  public object GetServiceAuth : Adapter<GetServiceAuthQuery.GetServiceAuth> {
    /**
     * The order fixes selectName's indices: name 0, authType 1, serviceendpoint 2 and serviceAuth
     * 3.
     */
    public val RESPONSE_NAMES: List<String> = listOf("name", "authType", "serviceendpoint", "serviceAuth")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServiceAuthQuery.GetServiceAuth {
      var _name: ServiceName? = null
      var _authType: AuthType? = null
      var _serviceendpoint: String? = null
      var _serviceAuth: GetServiceAuthQuery.ServiceAuth? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // ServiceName_ResponseAdapter maps the JSON value onto the ServiceName enum.
          0 -> _name = ServiceName_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _authType = AuthType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _serviceendpoint = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole serviceAuth object, which ServiceAuth needs so that it can
          // rewind and read the object a second time.
          3 -> _serviceAuth = ServiceAuth.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All four fields are required; if any one is missing, parsing fails via missingField.
      return GetServiceAuthQuery.GetServiceAuth(
        name = _name ?: missingField(reader, "name"),
        authType = _authType ?: missingField(reader, "authType"),
        serviceendpoint = _serviceendpoint ?: missingField(reader, "serviceendpoint"),
        serviceAuth = _serviceAuth ?: missingField(reader, "serviceAuth"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetServiceAuthQuery.GetServiceAuth,
    ) {
      writer.name("name")
      // The enum adapters write name and authType back as their JSON values.
      ServiceName_ResponseAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("authType")
      AuthType_ResponseAdapter.toJson(writer, customScalarAdapters, value.authType)
      writer.name("serviceendpoint")
      StringAdapter.toJson(writer, customScalarAdapters, value.serviceendpoint)
      writer.name("serviceAuth")
      ServiceAuth.obj(true).toJson(writer, customScalarAdapters, value.serviceAuth)
    }
  }

  public object ServiceAuth : Adapter<GetServiceAuthQuery.ServiceAuth> {
    /**
     * Only __typename is read in the first pass; the fragment adapter reads the other keys after
     * the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServiceAuthQuery.ServiceAuth {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without a type name the fragment cannot be chosen, so parsing stops with an
      // IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }

      var _onBearerServiceAuth: GetServiceAuthQuery.OnBearerServiceAuth? = null
      // This is true when __typename is BearerServiceAuth; for any other type, onBearerServiceAuth
      // stays null and only the name is kept.
      if (possibleTypes("BearerServiceAuth").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Returns to the start of the buffered object, because the first loop has already passed
        // over its keys.
        reader.rewind()
        // Example: {"__typename":"BearerServiceAuth","accessToken":"a","refreshToken":"r"} yields
        // a ServiceAuth whose onBearerServiceAuth holds a and r.
        _onBearerServiceAuth = OnBearerServiceAuth.fromJson(reader, customScalarAdapters)
      }

      return GetServiceAuthQuery.ServiceAuth(
        __typename = __typename ?: missingField(reader, "__typename"),
        onBearerServiceAuth = _onBearerServiceAuth,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetServiceAuthQuery.ServiceAuth,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same object right after __typename, not under a nested
      // name, which mirrors how fromJson read them.
      if (value.onBearerServiceAuth != null) {
        OnBearerServiceAuth.toJson(writer, customScalarAdapters, value.onBearerServiceAuth)
      }
    }
  }

  public object OnBearerServiceAuth : Adapter<GetServiceAuthQuery.OnBearerServiceAuth> {
    public val RESPONSE_NAMES: List<String> = listOf("accessToken", "refreshToken")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServiceAuthQuery.OnBearerServiceAuth {
      var _accessToken: String? = null
      var _refreshToken: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _refreshToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A BearerServiceAuth object lacking either token fails here, so the surrounding ServiceAuth
      // parse fails with it.
      return GetServiceAuthQuery.OnBearerServiceAuth(
        accessToken = _accessToken ?: missingField(reader, "accessToken"),
        refreshToken = _refreshToken ?: missingField(reader, "refreshToken"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetServiceAuthQuery.OnBearerServiceAuth,
    ) {
      writer.name("accessToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
      writer.name("refreshToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
    }
  }
}
