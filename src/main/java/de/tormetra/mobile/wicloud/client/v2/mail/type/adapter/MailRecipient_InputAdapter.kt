/*
 * Writes a MailRecipient as the "address" and "name" string fields of a JSON object; it serializes
 * only and cannot parse.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.mail.type.MailRecipient

public object MailRecipient_InputAdapter : Adapter<MailRecipient> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MailRecipient {
    // Any attempt to read this type from a response fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MailRecipient,
  ) {
    // No braces here: callers wrap this adapter with obj(), which opens and closes the object.
    writer.name("address")
    StringAdapter.toJson(writer, customScalarAdapters, value.address)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
