/*
 * Turns the JSON result of SendMailMutation into its Data object and back. Data reads the one
 * "mail" field and passes the nested object to Mail through obj(), which handles its braces. Mail
 * reads "__typename" and the Boolean "send". Reading collects fields into nullable locals in any
 * order, then builds the result, throwing via missingField for any field that never arrived.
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

import de.tormetra.mobile.wicloud.client.v2.mail.SendMailMutation

public object SendMailMutation_ResponseAdapter {
  public object Data : Adapter<SendMailMutation.Data> {
    /**
     * Positions in this list are the indexes selectName returns, so branch 0 must stay "mail".
     */
    public val RESPONSE_NAMES: List<String> = listOf("mail")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendMailMutation.Data {
      var _mail: SendMailMutation.Mail? = null
      while (true) {
        // selectName gives -1 at the end of the object, and the else branch then ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _mail = Mail.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SendMailMutation.Data(
        mail = _mail ?: missingField(reader, "mail"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SendMailMutation.Data,
    ) {
      writer.name("mail")
      Mail.obj().toJson(writer, customScalarAdapters, value.mail)
    }
  }

  public object Mail : Adapter<SendMailMutation.Mail> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "send")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendMailMutation.Mail {
      var __typename: String? = null
      var _send: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Example: {"send":true,"__typename":"X"} hits index 1 and then 0, so field order
          // doesn't matter.
          1 -> _send = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A field that appears twice keeps its last value; an absent field throws here.
      return SendMailMutation.Mail(
        __typename = __typename ?: missingField(reader, "__typename"),
        send = _send ?: missingField(reader, "send"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SendMailMutation.Mail,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("send")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.send)
    }
  }
}
