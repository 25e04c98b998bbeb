/*
 * Writes the variables of the basic mail authentication mutation into an already open JSON object,
 * one name/value pair per field of AuthBasicMailMutation. Strings, the port number and the tls
 * flag go through the matching scalar adapters, and the protocol enum goes through its own
 * adapter. The one optional variable, profileDescription, is written only when present. Every key
 * must match a variable name that AuthBasicMailMutationSelections binds to an authBasic argument.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

import de.tormetra.mobile.wicloud.client.v2.mail.AuthBasicMailMutation
import de.tormetra.mobile.wicloud.client.v2.mail.type.adapter.MailProtocol_ResponseAdapter

object AuthBasicMailMutation_VariablesAdapter {
   fun serializeVariables(
    writer: JsonWriter,
    value: AuthBasicMailMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
            writer.name("customerID")
    StringAdapter.toJson(writer, customScalarAdapters, value.customerID)

        writer.name("profileName")
    StringAdapter.toJson(writer, customScalarAdapters, value.profileName)

        // An Absent description leaves the key out of the JSON entirely, while Present(null)
        // writes an explicit null, so the two cases reach the server differently.
        if (value.profileDescription is Optional.Present) {
      writer.name("profileDescription")
      // present() wraps the nullable adapter so it takes the Optional.Present and writes the value
      // inside it, which may be null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.profileDescription)

    }

        writer.name("host")
    StringAdapter.toJson(writer, customScalarAdapters, value.host)

        writer.name("port")
    IntAdapter.toJson(writer, customScalarAdapters, value.port)

        // The enum goes through its generated adapter rather than StringAdapter, so the enum value
        // is turned into the string the schema expects.
        writer.name("protocol")
    MailProtocol_ResponseAdapter.toJson(writer, customScalarAdapters, value.protocol)

        writer.name("tls")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.tls)

        writer.name("username")
    StringAdapter.toJson(writer, customScalarAdapters, value.username)

        writer.name("pwd")
    StringAdapter.toJson(writer, customScalarAdapters, value.pwd)

        writer.name("fromEmail")
    StringAdapter.toJson(writer, customScalarAdapters, value.fromEmail)

        writer.name("fromAlias")
    StringAdapter.toJson(writer, customScalarAdapters, value.fromAlias)

      }
}
