/*
 * Defines one GraphQL query that takes a mail authentication ID and reads back the matching
 * Microsoft OAuth2 code settings under the mail root. Apollo sends the query text from the
 * companion object, and the variables adapter writes mailauthID into the request variables. The
 * response adapter reads the reply into nested data classes, from Data through Mail and
 * Msoauth2code down to Mailauth.
 */
package de.tormetra.mobile.wicloud.client.v2.mail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.mail.adapter.GetMsOAuth2CodeQuery_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.mail.adapter.GetMsOAuth2CodeQuery_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.mail.selections.GetMsOAuth2CodeQuerySelections
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailAuthType

data class GetMsOAuth2CodeQuery(
  val mailauthID: String
) : Query<GetMsOAuth2CodeQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes everything to the generated variables adapter, which writes mailauthID into the
   * variables JSON; withDefaultValues goes through unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    GetMsOAuth2CodeQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = GetMsOAuth2CodeQuery_ResponseAdapter.Data.obj()

  /**
   * Ties the generated selection tree to the schema's Query type under a root named "data", so
   * Apollo walks the response by the same fields the document requests.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = de.tormetra.mobile.wicloud.client.v2.mail.type.Query.type
      )
      .selections(GetMsOAuth2CodeQuerySelections.__root)
      .build()

  data class Data(
    val mail: Mail
  ) : Query.Data

  data class Mail(
    val __typename: String,
    val msoauth2code: Msoauth2code
  )

  /**
   * deletedAt is the only nullable field here; every other property is declared non-null.
   */
  data class Msoauth2code(
    val __typename: String,
    val mailauth: Mailauth,
    val tenantID: String,
    val clientID: String,
    val clientSecret: String,
    val redirectURI: String,
    val createdAt: String,
    val updatedAt: String,
    val deletedAt: String?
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
    const val OPERATION_ID: String = "ab8993e5960bffd58e3086a9efb4e4b1f384f653a711efb4a02d37bbb1427cef"

    /**
     * ${'$'} yields a literal dollar sign, so Kotlin does not read $mailauthID as a string
     * template; the selected fields line up with the data classes above.
     */
    val OPERATION_DOCUMENT: String =
        "query getMsOAuth2Code(${'$'}mailauthID: ID!) { mail { __typename msoauth2code(mailauthID: ${'$'}mailauthID) { __typename mailauth { __typename id customerID profileName profileDescription type } tenantID clientID clientSecret redirectURI createdAt updatedAt deletedAt } } }"

    const val OPERATION_NAME: String = "getMsOAuth2Code"
  }
}
