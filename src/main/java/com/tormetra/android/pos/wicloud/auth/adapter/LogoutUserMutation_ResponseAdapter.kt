/*
 * Reads and writes the logout mutation's response, which is a single required Boolean named
 * logout.
 */
package com.tormetra.android.pos.wicloud.auth.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.tormetra.android.pos.wicloud.auth.LogoutUserMutation

public object LogoutUserMutation_ResponseAdapter {
  public object Data : Adapter<LogoutUserMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("logout")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogoutUserMutation.Data {
      var _logout: Boolean? = null
      while (true) {
        // logout is the only name, so selectName gives 0 for it, and any other result ends the
        // loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _logout = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The flag is required: a response without logout fails through missingField, while false is
      // kept as a valid result.
      return LogoutUserMutation.Data(
        logout = _logout ?: missingField(reader, "logout"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LogoutUserMutation.Data,
    ) {
      // Writes just the name and the value; the enclosing object is opened by the caller.
      writer.name("logout")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.logout)
    }
  }
}
