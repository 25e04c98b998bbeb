/*
 * Writes the variables of the assign-app mutation into an already open JSON object as three
 * name/value pairs, mailAuthId, appname and appscope, each a non-null string written through
 * StringAdapter. The key names must match the variable names that AssignAppMutationSelections
 * binds to the assignApp arguments.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.mail.AssignAppMutation

object AssignAppMutation_VariablesAdapter {
   /**
    * Writes only names and values, so the caller must already have begun the enclosing JSON object
    * and must end it afterwards.
    */
   fun serializeVariables(
    writer: JsonWriter,
    value: AssignAppMutation,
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
