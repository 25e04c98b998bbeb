/*
 * Converts MailContentType to and from a JSON string; Mail_InputAdapter also calls its toJson to
 * write a mail's contentType field.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.mail.type.MailContentType

public object MailContentType_ResponseAdapter : Adapter<MailContentType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MailContentType {
    // A null from nextString stops here with NullPointerException, before safeValueOf sees it.
    val rawValue = reader.nextString()!!
    return MailContentType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MailContentType,
  ) {
    writer.value(value.rawValue)
  }
}
