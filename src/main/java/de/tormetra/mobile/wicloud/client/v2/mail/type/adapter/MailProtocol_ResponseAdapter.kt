/*
 * Serializes MailProtocol as its rawValue string and parses a string back through
 * MailProtocol.safeValueOf.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.mail.type.MailProtocol

public object MailProtocol_ResponseAdapter : Adapter<MailProtocol> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MailProtocol {
    // The !! rejects a null string outright, so fromJson never yields null.
    val rawValue = reader.nextString()!!
    return MailProtocol.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MailProtocol,
  ) {
    // Writes a bare value, so the caller must already have written the field name.
    writer.value(value.rawValue)
  }
}
