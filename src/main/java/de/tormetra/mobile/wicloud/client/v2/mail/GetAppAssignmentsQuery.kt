/*
 * Defines a GraphQL query for the Apollo client that fetches the app assignments under the mail
 * root for one customer ID and app name, each with its mail authentication profile. The two
 * constructor values become the query variables, and the JSON reply is decoded into nested Data,
 * Mail, AppAssignment and Mailauth objects that mirror the selection set in OPERATION_DOCUMENT.
 */
package de.tormetra.mobile.wicloud.client.v2.mail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.mail.adapter.GetAppAssignmentsQuery_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.mail.adapter.GetAppAssignmentsQuery_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.mail.selections.GetAppAssignmentsQuerySelections
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailAuthType

/**
 * Ruft App-Zuordnungen (Assignments) für einen Kunden ab
 */
data class GetAppAssignmentsQuery(
  val customerId: String,
  val appname: String
) : Query<GetAppAssignmentsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this instance so the adapter can read customerId and appname, which the document
    // declares as ID! and String!.
    GetAppAssignmentsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
    GetAppAssignmentsQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the response root as field "data" of the schema's Query type, with the same
   * selections the document requests.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = de.tormetra.mobile.wicloud.client.v2.mail.type.Query.type
    )
      .selections(GetAppAssignmentsQuerySelections.__root)
      .build()

  data class Data(
    val mail: Mail,
  ) : Query.Data

  data class Mail(
    val __typename: String,
    val appAssignments: List<AppAssignment>,
  )

  /**
   * createdAt stays a raw String and is not parsed into a date type.
   */
  data class AppAssignment(
    val __typename: String,
    val mailauth: Mailauth,
    val appname: String,
    val appscope: String,
    val createdAt: String,
  )

  data class Mailauth(
    val __typename: String,
    val id: String,
    val customerID: String,
    val profileName: String,
    val profileDescription: String?,
    val type: MailAuthType,
  )

  companion object {
    /**
     * Returned by id(), so the operation can be referenced without sending its text; it belongs to
     * this exact document text.
     */
    const val OPERATION_ID: String =
        "00bca0412e0c1d9f58f9d38b109f43ccc8320709d5f1f40272a97034e99d0b29"

    /**
     * ${'$'} inserts a literal dollar sign, so Kotlin does not read $customerId or $appname as
     * string templates.
     */
    val OPERATION_DOCUMENT: String =
        "query getAppAssignments(${'$'}customerId: ID!, ${'$'}appname: String!) { mail { __typename appAssignments(customerID: ${'$'}customerId, appname: ${'$'}appname) { __typename mailauth { __typename id customerID profileName profileDescription type } appname appscope createdAt } } }"

    const val OPERATION_NAME: String = "getAppAssignments"
  }
}
