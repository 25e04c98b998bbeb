/*
 * Describes a GraphQL mutation that calls unassignApp on the server's mail object for one app name
 * and scope under a mail-auth ID. Apollo identifies the request through id, document and name. It
 * writes the three constructor values as variables via serializeVariables. It decodes the reply
 * with adapter and rootField into Data, whose nested Mail carries the Boolean unassignApp result.
 */
package de.tormetra.mobile.wicloud.client.v2.mail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.mail.adapter.UnassignAppMutation_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.mail.adapter.UnassignAppMutation_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.mail.selections.UnassignAppMutationSelections

data class UnassignAppMutation(
  val mailAuthId: String,
  val appname: String,
  val appscope: String,
) : Mutation<UnassignAppMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The adapter reads mailAuthId, appname and appscope from this instance, and withDefaultValues
    // is forwarded unchanged.
    UnassignAppMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = UnassignAppMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = de.tormetra.mobile.wicloud.client.v2.mail.type.Mutation.type
  ).selections(UnassignAppMutationSelections.__root).build()

  data class Data(
    val mail: Mail,
  ) : Mutation.Data

  data class Mail(
    val __typename: String,
    val unassignApp: Boolean,
  )

  companion object {
    const val OPERATION_ID: String =
        "2457c9cdf395b3fbc6879bc13daf7f8788de879c5c56b0ef3010fd8682ba5a4c"

    /**
     * The GraphQL variable is named $mailAuthId while the argument it fills is spelled mailauthID,
     * unlike SendMailMutation where both match; ${'$'} keeps each dollar sign out of Kotlin string
     * templating.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation unassignApp(${'$'}mailAuthId: ID!, ${'$'}appname: String!, ${'$'}appscope: String!) { mail { __typename unassignApp(mailauthID: ${'$'}mailAuthId, appname: ${'$'}appname, appscope: ${'$'}appscope) } }"

    const val OPERATION_NAME: String = "unassignApp"
  }
}
