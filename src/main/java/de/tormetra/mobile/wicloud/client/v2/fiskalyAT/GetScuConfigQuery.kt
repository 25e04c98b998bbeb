/*
 * Describes one GraphQL query that fetches the signing-unit configuration for a given cash desk
 * serial, location and organisation identifier. The result holds the cash register id, the unit's
 * scuID and, optionally, a service endpoint with access and refresh tokens. The Apollo client
 * sends the operation using id, document and name. It calls serializeVariables to write the four
 * constructor values as JSON variables and adapter to parse the reply into the nested Data
 * classes. rootField links the response root to its selection set.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskalyAT

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.fiskalyAT.adapter.GetScuConfigQuery_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.fiskalyAT.adapter.GetScuConfigQuery_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.fiskalyAT.selections.GetScuConfigQuerySelections

/**
 * The four properties are the query variables, and all are non-null to match the String! and
 * Boolean! types declared in the document.
 */
data class GetScuConfigQuery(
  val cashdeskserial: String,
  val locationID: String,
  val wiuuid: String,
  val forceRefresh: Boolean,
) : Query<GetScuConfigQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    GetScuConfigQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = GetScuConfigQuery_ResponseAdapter.Data.obj(
      false)

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = de.tormetra.mobile.wicloud.client.v2.fiskalyAT.type.Query.type
    ).selections(
      selections = GetScuConfigQuerySelections.__root
    ).build()
  }

  /**
   * Both fiskaly and its scu may be null, so a successful response can still carry no
   * configuration, and callers must handle that case.
   */
  data class Data(
    val fiskaly: Fiskaly?,
  ) : Query.Data

  data class Fiskaly(
    val __typename: String,
    val scu: Scu?,
  )

  data class Scu(
    val __typename: String,
    val scuConfig: ScuConfig,
  )

  data class ScuConfig(
    val __typename: String,
    /**
     * Defines a fiscal environment called cash register in fiskaly.
     *
     */
    val cashRegister: CashRegister,
    /**
     * A fiskaly SIGN SCU is a broker which sends VAT-relevant sales data into the fiskaly ecosystem.
     *
     */
    val scu: Scu1,
    val serviceAuth: ServiceAuth?,
  )

  data class CashRegister(
    val __typename: String,
    val id: String,
  )

  data class Scu1(
    val __typename: String,
    val scuID: String,
  )

  /**
   * ServiceAuth is optional in ScuConfig; when present, the inner serviceAuth holds the tokens,
   * and forceRefresh is the argument of that inner field only.
   */
  data class ServiceAuth(
    val __typename: String,
    val serviceEndpoint: String,
    val serviceAuth: ServiceAuth1,
  )

  data class ServiceAuth1(
    val __typename: String,
    val accessToken: String,
    val refreshToken: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "ff9ef2302b5aa66b0f198e7450c554cedc1e0245698293a829eb0787bfe91027"

    const val OPERATION_NAME: String = "getScuConfig"

    /**
     * The wiuuid variable is sent as the organisationID argument of scuConfig. The dollar signs
     * are escaped so Kotlin keeps them literal instead of reading them as string templates.
     */
    val OPERATION_DOCUMENT: String =
        "query getScuConfig(\$cashdeskserial: String!, \$locationID: String!, \$wiuuid: String!, \$forceRefresh: Boolean!) { fiskaly { __typename scu { __typename scuConfig(cashdeskserial: \$cashdeskserial, locationID: \$locationID, organisationID: \$wiuuid) { __typename cashRegister { __typename id } scu { __typename scuID } serviceAuth { __typename serviceEndpoint serviceAuth(forceRefresh: \$forceRefresh) { __typename accessToken refreshToken } } } } } }"
  }
}
