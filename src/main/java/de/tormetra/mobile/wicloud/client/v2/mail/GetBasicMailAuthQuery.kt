/*
 * Defines an Apollo Kotlin GraphQL query that fetches one basic mail auth record by ID, with its
 * server settings and its linked profile. The query object holds the ID variable, which
 * serializeVariables hands to a variables adapter for writing as JSON. The response adapter parses
 * the reply into the nested Data, Mail, Basic and Mailauth classes. rootField ties the selection
 * set to the schema's Query type.
 */
package de.tormetra.mobile.wicloud.client.v2.mail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.mail.adapter.GetBasicMailAuthQuery_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.mail.adapter.GetBasicMailAuthQuery_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.mail.selections.GetBasicMailAuthQuerySelections
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailAuthType
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailProtocol

/**
 * mailauthID fills $mailauthID, which the document declares as ID!, so it must be non-null.
 */
data class GetBasicMailAuthQuery(
  val mailauthID: String,
) : Query<GetBasicMailAuthQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes the whole query, so the adapter reads mailauthID from it.
    GetBasicMailAuthQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() reads the reply as a JSON object, so the Data classes must match the document's
   * selections field by field.
   */
  override fun adapter(): Adapter<Data> = GetBasicMailAuthQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = de.tormetra.mobile.wicloud.client.v2.mail.type.Query.type
  ).selections(GetBasicMailAuthQuerySelections.__root).build()

  companion object {
    const val OPERATION_ID: String =
        "1079d24ddcf5b2bf31653e69f12b2dd0e15f1222ad1462b744acd2e0142493f4"

    // ${'$'} puts a literal dollar sign into the text rather than starting a Kotlin template.
    val OPERATION_DOCUMENT: String
      get() =
        "query getBasicMailAuth(${'$'}mailauthID: ID!) { mail { __typename basic(mailauthID: ${'$'}mailauthID) { __typename mailauth { __typename id customerID profileName profileDescription type } host port protocol tls username pwd fromEmail fromAlias createdAt updatedAt deletedAt } } }"

    const val OPERATION_NAME: String = "getBasicMailAuth"
  }

  data class Data(
    val mail: Mail,
  ) : Query.Data

  data class Mail(
    val __typename: String,
    val basic: Basic,
  )

  /**
   * Of these fields, only deletedAt may be null.
   */
  data class Basic(
    val __typename: String,
    val mailauth: Mailauth,
    val host: String,
    val port: Int,
    val protocol: MailProtocol,
    val tls: Boolean,
    val username: String,
    val pwd: String,
    val fromEmail: String,
    val fromAlias: String,
    val createdAt: String,
    val updatedAt: String,
    val deletedAt: String?,
  )

  /**
   * Of these fields, only profileDescription may be null.
   */
  data class Mailauth(
    val __typename: String,
    val id: String,
    val customerID: String,
    val profileName: String,
    val profileDescription: String?,
    val type: MailAuthType,
  )
}
