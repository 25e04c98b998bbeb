/*
 * Reads and writes the MailAuthType enum as a plain JSON string, using the constant's rawValue on
 * output.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.mail.type.MailAuthType

public object MailAuthType_ResponseAdapter : Adapter<MailAuthType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MailAuthType {
    // The !! means a null from nextString fails with NullPointerException rather than reaching
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return MailAuthType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MailAuthType,
  ) {
    writer.value(value.rawValue)
  }
}
