/*
 * Parses and writes the login mutation's response, which is a chain of three objects: Data
 * requires login, Login holds an optional user, and User requires an id string. obj() wraps each
 * inner adapter to handle its JSON object, and nullable() lets user be JSON null. A response whose
 * user is null or absent therefore still yields a Login, while a user object without an id fails
 * through missingField.
 */
package com.tormetra.android.pos.wicloud.auth.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import com.tormetra.android.pos.wicloud.auth.LoginUserMutation

public object LoginUserMutation_ResponseAdapter {
  public object Data : Adapter<LoginUserMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("login")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginUserMutation.Data {
      var _login: LoginUserMutation.Login? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Login.obj() reads the nested object; if the login key is missing, parsing fails below
          // via missingField.
          0 -> _login = Login.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoginUserMutation.Data(
        login = _login ?: missingField(reader, "login"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LoginUserMutation.Data,
    ) {
      writer.name("login")
      Login.obj().toJson(writer, customScalarAdapters, value.login)
    }
  }

  public object Login : Adapter<LoginUserMutation.Login> {
    public val RESPONSE_NAMES: List<String> = listOf("user")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginUserMutation.Login {
      var _user: LoginUserMutation.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a null user without calling User.fromJson.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // There is no missingField here, so user is null both when its key is absent and when its
      // value is null.
      return LoginUserMutation.Login(
        user = _user,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LoginUserMutation.Login,
    ) {
      writer.name("user")
      // The same nullable wrapper writes JSON null when user is null.
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  public object User : Adapter<LoginUserMutation.User> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginUserMutation.User {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A user object without an id fails here instead of producing a User with a null id.
      return LoginUserMutation.User(
        id = _id ?: missingField(reader, "id"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LoginUserMutation.User,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
