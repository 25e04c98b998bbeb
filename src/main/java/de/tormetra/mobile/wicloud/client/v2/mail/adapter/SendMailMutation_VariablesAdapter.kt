/*
 * Writes the variables of the send-mail mutation into an already open JSON object. mailauthID is
 * written as a plain string. The mail input type is written as a nested JSON object through its
 * generated input adapter.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.mail.SendMailMutation
import de.tormetra.mobile.wicloud.client.v2.mail.type.adapter.Mail_InputAdapter

object SendMailMutation_VariablesAdapter {
   fun serializeVariables(
    writer: JsonWriter,
    value: SendMailMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
            writer.name("mailauthID")
    StringAdapter.toJson(writer, customScalarAdapters, value.mailauthID)

        writer.name("mail")
    // obj() makes the input adapter open and close its own nested JSON object under the "mail"
    // key, so its fields do not spill into the variables object.
    Mail_InputAdapter.obj().toJson(writer, customScalarAdapters, value.mail)

      }
}
