/*
 * Builds the JSON object for a Mail input. Subject, contentType, content and toRecipients are
 * always written, while ccRecipients and bccRecipients appear only when their Optional is Present.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

import de.tormetra.mobile.wicloud.client.v2.mail.type.Mail

public object Mail_InputAdapter : Adapter<Mail> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Mail {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Mail,
  ) {
    writer.name("subject")
    StringAdapter.toJson(writer, customScalarAdapters, value.subject)
    writer.name("contentType")
    MailContentType_ResponseAdapter.toJson(writer, customScalarAdapters, value.contentType)
    writer.name("content")
    StringAdapter.toJson(writer, customScalarAdapters, value.content)
    writer.name("toRecipients")
    // Read the adapter chain inside out: each recipient becomes an object, entries may be null,
    // and the list itself must not be null.
    MailRecipient_InputAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.toRecipients)
    // Absent omits the key entirely; Present(null) writes "ccRecipients": null; Present(list)
    // writes the array.
    if (value.ccRecipients is Optional.Present) {
      writer.name("ccRecipients")
      // present() unwraps the Optional, which is why it only runs inside the Present check; the
      // extra nullable() lets the list itself be null.
      MailRecipient_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.ccRecipients)
    }
    if (value.bccRecipients is Optional.Present) {
      writer.name("bccRecipients")
      MailRecipient_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.bccRecipients)
    }
  }
}
