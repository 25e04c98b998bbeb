/*
 * Describes the logoutUser GraphQL mutation for an Apollo client, which takes no variables. The
 * response adapter parses the reply into a Data whose logout flag carries the server's Boolean
 * result.
 */
package com.tormetra.android.pos.wicloud.auth

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.tormetra.android.pos.wicloud.auth.adapter.LogoutUserMutation_ResponseAdapter
import com.tormetra.android.pos.wicloud.auth.selections.LogoutUserMutationSelections

class LogoutUserMutation : Mutation<LogoutUserMutation.Data> {
  /**
   * With no properties to compare, two instances are equal when they share the exact runtime
   * class, and hashCode returns the class hash so equal instances hash alike.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class.java == this::class.java

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // This operation has no variables
  }

  override fun adapter(): Adapter<Data> = LogoutUserMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.tormetra.android.pos.wicloud.auth.type.Mutation.type
  ).selections(LogoutUserMutationSelections.__root).build()

  data class Data(
    val logout: Boolean
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "9d5b56da53b02ab3e5721067fadc4a12e90e2fd6862ce53974b177f1fb7ee219"

    const val OPERATION_NAME: String = "logoutUser"

    /**
     * This is the text sent to the server; it selects only the logout field, which is read into
     * Data.logout.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation logoutUser { logout }"
  }
}
