/*
 * Writes the variables of the unassign-app mutation into an already open JSON object as three
 * non-null strings, mailAuthId, appname and appscope, in that order. The key names must match the
 * variable names the operation's selections bind to its arguments.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.mail.UnassignAppMutation

object UnassignAppMutation_VariablesAdapter {
   /**
    * Only adds names and values, so the caller is responsible for beginning and ending the
    * surrounding JSON object.
    */
   fun serializeVariables(
    writer: JsonWriter,
    value: UnassignAppMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
            writer.name("mailAuthId")
    StringAdapter.toJson(writer, customScalarAdapters, value.mailAuthId)

        writer.name("appname")
    StringAdapter.toJson(writer, customScalarAdapters, value.appname)

        writer.name("appscope")
    StringAdapter.toJson(writer, customScalarAdapters, value.appscope)

      }
}
