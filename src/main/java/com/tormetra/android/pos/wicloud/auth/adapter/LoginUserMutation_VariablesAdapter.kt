/*
 * Writes the login mutation's email and pwd variables as named strings into a JSON object that the
 * caller has already begun, because no begin or end call is made here.
 */
package com.tormetra.android.pos.wicloud.auth.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.tormetra.android.pos.wicloud.auth.LoginUserMutation

public object LoginUserMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: LoginUserMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    // The key pwd has to match the variable name that LoginUserMutationSelections binds to the
    // login password argument.
    writer.name("pwd")
    StringAdapter.toJson(writer, customScalarAdapters, value.pwd)
  }
}
