/*
 * Maps the JSON result of UnassignAppMutation to its Data object and writes it back. Data holds
 * one nested "mail" object, which Mail parses through obj(). Mail yields "__typename" plus the
 * Boolean "unassignApp". Each fromJson loops over the object's fields and fills nullable locals by
 * their index in RESPONSE_NAMES. The result is built only after the loop, so fields may come in
 * any order.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.mail.UnassignAppMutation

public object UnassignAppMutation_ResponseAdapter {
  public object Data : Adapter<UnassignAppMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("mail")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnassignAppMutation.Data {
      var _mail: UnassignAppMutation.Mail? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps Mail with the begin and end of the nested JSON object, since Mail.fromJson
          // only reads the fields inside.
          0 -> _mail = Mail.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnassignAppMutation.Data(
        mail = _mail ?: missingField(reader, "mail"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UnassignAppMutation.Data,
    ) {
      writer.name("mail")
      Mail.obj().toJson(writer, customScalarAdapters, value.mail)
    }
  }

  public object Mail : Adapter<UnassignAppMutation.Mail> {
    /**
     * Order matters: index 0 feeds __typename and index 1 feeds _unassignApp in the when below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "unassignApp")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnassignAppMutation.Mail {
      var __typename: String? = null
      var _unassignApp: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _unassignApp = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField throws rather than returning, so a response without "unassignApp" fails
      // instead of defaulting to false.
      return UnassignAppMutation.Mail(
        __typename = __typename ?: missingField(reader, "__typename"),
        unassignApp = _unassignApp ?: missingField(reader, "unassignApp"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UnassignAppMutation.Mail,
    ) {
      // Each name call must come right before its value for JsonWriter.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("unassignApp")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.unassignApp)
    }
  }
}
