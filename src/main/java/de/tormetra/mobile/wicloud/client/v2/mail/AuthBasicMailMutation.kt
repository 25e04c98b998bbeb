/*
 * Describes one GraphQL mutation that sends basic mail-account settings for a customer profile and
 * reads back the stored profile and connection settings. The constructor properties are the
 * mutation's variables: serializeVariables writes them out, and OPERATION_DOCUMENT names the same
 * eleven variables. The response is parsed by adapter() into Data, then Mail, then AuthBasic, with
 * a nested Mailauth. rootField() exposes the same selection tree, starting at the schema's
 * Mutation type.
 */
package de.tormetra.mobile.wicloud.client.v2.mail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.mail.adapter.AuthBasicMailMutation_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.mail.adapter.AuthBasicMailMutation_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.mail.selections.AuthBasicMailMutationSelections
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailAuthType
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailProtocol

data class AuthBasicMailMutation(
  val customerID: String,
  val profileName: String,
  val profileDescription: Optional<String?> = Optional.Absent,
  val host: String,
  val port: Int,
  val protocol: MailProtocol,
  val tls: Boolean,
  val username: String,
  val pwd: String,
  val fromEmail: String,
  val fromAlias: String
) : Mutation<AuthBasicMailMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Delegates to the variables adapter, passing this instance so that every constructor property
    // is written by its GraphQL variable name.
    AuthBasicMailMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so that the nested JSON object is read as a whole Data value.
   */
  override fun adapter(): Adapter<Data> = AuthBasicMailMutation_ResponseAdapter.Data.obj()

  /**
   * Root field named "data", typed by the schema's Mutation type, whose child selections mirror
   * the Data/Mail/AuthBasic/Mailauth nesting.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = de.tormetra.mobile.wicloud.client.v2.mail.type.Mutation.type
  )
    .selections(AuthBasicMailMutationSelections.__root)
    .build()

  data class Data(
    val mail: Mail
  ) : Mutation.Data

  data class Mail(
    val __typename: String,
    val authBasic: AuthBasic
  )

  data class AuthBasic(
    val __typename: String,
    val mailauth: Mailauth,
    val host: String,
    val port: Int,
    val protocol: MailProtocol,
    val tls: Boolean,
    val username: String,
    val pwd: String,
    val fromEmail: String,
    val fromAlias: String
  )

  data class Mailauth(
    val __typename: String,
    val id: String,
    val customerID: String,
    val profileName: String,
    val profileDescription: String?,
    val type: MailAuthType
  )

  companion object {
    const val OPERATION_ID: String =
        "9f60d2597d81fd026c51dd785ad7bf0ecb7ec60be947c8b88ad50c4051c17aab"

    const val OPERATION_NAME: String = "authBasicMail"

    /**
     * ${'$'} yields a literal dollar sign, because a bare $ would start a Kotlin string template
     * instead of marking a GraphQL variable.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation authBasicMail(${'$'}customerID: ID!, ${'$'}profileName: String!, ${'$'}profileDescription: String, ${'$'}host: String!, ${'$'}port: Int!, ${'$'}protocol: MailProtocol!, ${'$'}tls: Boolean!, ${'$'}username: String!, ${'$'}pwd: String!, ${'$'}fromEmail: String!, ${'$'}fromAlias: String!) { mail { __typename authBasic(customerID: ${'$'}customerID, profileName: ${'$'}profileName, profileDescription: ${'$'}profileDescription, host: ${'$'}host, port: ${'$'}port, protocol: ${'$'}protocol, tls: ${'$'}tls, username: ${'$'}username, pwd: ${'$'}pwd, fromEmail: ${'$'}fromEmail, fromAlias: ${'$'}fromAlias) { __typename mailauth { __typename id customerID profileName profileDescription type } host port protocol tls username pwd fromEmail fromAlias } } }"
  }
}
