/*
 * Describes a GraphQL mutation that asks the server's mail object to send one mail, given a
 * mail-auth ID and a Mail input. Apollo reads id, document and name to identify the request. It
 * calls serializeVariables to write both constructor values as the operation's variables. It then
 * uses adapter and rootField to turn the reply into Data, whose nested Mail holds the server's
 * Boolean send result.
 */
package de.tormetra.mobile.wicloud.client.v2.mail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.mail.adapter.SendMailMutation_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.mail.adapter.SendMailMutation_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.mail.selections.SendMailMutationSelections

data class SendMailMutation(
  val mailauthID: String,
  val mail: de.tormetra.mobile.wicloud.client.v2.mail.type.Mail,
) : Mutation<SendMailMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passing this lets the adapter read mailauthID and mail from the instance, and
    // withDefaultValues is forwarded unchanged.
    SendMailMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = SendMailMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = de.tormetra.mobile.wicloud.client.v2.mail.type.Mutation.type
  ).selections(SendMailMutationSelections.__root).build()

  data class Data(
    val mail: Mail,
  ) : Mutation.Data

  data class Mail(
    val __typename: String,
    val send: Boolean,
  )

  companion object {
    const val OPERATION_ID: String =
        "da215d525c3e722326bb29a8263c2e4ac0bfd7639274739eaee445564698927f"

    /**
     * Each ${'$'} yields a literal dollar sign, so the text reads $mailauthID instead of starting
     * a Kotlin string template; the getter rebuilds the string on every access.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation sendMail(${'$'}mailauthID: ID!, ${'$'}mail: Mail!) { mail { __typename send(mailauthID: ${'$'}mailauthID, mail: ${'$'}mail) } }"

    const val OPERATION_NAME: String = "sendMail"
  }
}
