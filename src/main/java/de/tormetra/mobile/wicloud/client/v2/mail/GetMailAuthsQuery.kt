/*
 * Defines a GraphQL query that fetches the mail auth profiles for one customer. The customer ID is
 * the only variable, and the variables adapter writes it to JSON. The response adapter parses the
 * reply into nested Data, Mail and Auth objects. rootField describes the selection set under the
 * root "data" field.
 */
package de.tormetra.mobile.wicloud.client.v2.mail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.mail.adapter.GetMailAuthsQuery_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.mail.adapter.GetMailAuthsQuery_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.mail.selections.GetMailAuthsQuerySelections
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailAuthType

data class GetMailAuthsQuery(
    val customerID: String
) : Query<GetMailAuthsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * withDefaultValues is passed through unchanged to the variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    GetMailAuthsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = GetMailAuthsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = de.tormetra.mobile.wicloud.client.v2.mail.type.Query.type
  ).selections(GetMailAuthsQuerySelections.__root).build()

  /**
   * Data, Mail and Auth mirror the nesting in OPERATION_DOCUMENT, which selects mail and then
   * auths with six fields each.
   */
  data class Data(
    val mail: Mail
  ) : Query.Data

  data class Mail(
    val __typename: String,
    val auths: List<Auth>
  )

  /**
   * profileDescription is the only field here that may be null.
   */
  data class Auth(
    val __typename: String,
    val id: String,
    val customerID: String,
    val profileName: String,
    val profileDescription: String?,
    val type: MailAuthType
  )

  companion object {
    const val OPERATION_ID: String =
        "65c55da7cf32c734c4db0e93207f3428e1630be545ee030dd53ba09734d00eca"

    /**
     * The escaped dollar signs stop Kotlin string interpolation, so the sent text contains the
     * literal $customerID variable.
     */
    val OPERATION_DOCUMENT: String = "query getMailAuths(" +
        "\$customerID: ID!" +
        ") { mail { __typename auths(customerID: \$customerID) { __typename id customerID profileName profileDescription type } } }"

    /**
     * Matches the operation name written in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "getMailAuths"
  }
}
