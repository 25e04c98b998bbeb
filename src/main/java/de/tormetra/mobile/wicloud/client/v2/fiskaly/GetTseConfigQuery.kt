/*
 * Describes one GraphQL query for the Apollo client. The three constructor values are written out
 * as query variables, and the server's reply is read back into the nested Data classes.
 * serializeVariables hands the writing to the variables adapter, adapter() supplies the response
 * parser, and rootField() gives the selection tree under "data". The nested classes mirror the
 * selection set in OPERATION_DOCUMENT level by level, each carrying its __typename.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.fiskaly.adapter.GetTseConfigQuery_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.fiskaly.adapter.GetTseConfigQuery_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.fiskaly.selections.GetTseConfigQuerySelections

data class GetTseConfigQuery(
  val cashdeskserial: String,
  val locationID: String,
  val forceRefresh: Boolean,
) : Query<GetTseConfigQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes cashdeskserial, locationID and forceRefresh through the variables adapter, passing
   * withDefaultValues on unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    GetTseConfigQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = GetTseConfigQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = de.tormetra.mobile.wicloud.client.v2.fiskaly.type.Query.type
    ).selections(GetTseConfigQuerySelections.__root).build()

  /**
   * fiskaly, Fiskaly.tse and TseConfig.serviceAuth are nullable, so callers must handle their
   * absence, while tseConfig and its inner tse are non-null.
   */
  data class Data(
    val fiskaly: Fiskaly?,
  ) : Query.Data

  data class Fiskaly(
    val __typename: String,
    val tse: Tse?,
  )

  data class Tse(
    val __typename: String,
    val tseConfig: TseConfig,
  )

  data class TseConfig(
    val __typename: String,
    val clientID: String,
    val tse: Tse1,
    val serviceAuth: ServiceAuth?,
  )

  /**
   * Holds the tse selection nested inside tseConfig, separate from the outer Tse wrapper.
   */
  data class Tse1(
    val __typename: String,
    val manufacturer: String,
    val certificate: String,
    val serialNumber: String,
    val sigAlgo: String,
    val sigTimestampFormat: String,
    val publicKey: String,
    val tssID: String,
  )

  data class ServiceAuth(
    val __typename: String,
    val serviceEndpoint: String,
    val serviceAuth: ServiceAuth1,
  )

  /**
   * Only this level takes forceRefresh, which the document passes as the serviceAuth field
   * argument.
   */
  data class ServiceAuth1(
    val __typename: String,
    val accessToken: String,
    val refreshToken: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "aba997c20053879ec6e66725ed9cc361d5f15d36907c9ea9759e701aab0acb66"

    /**
     * cashdeskserial and locationID are arguments of tseConfig, and forceRefresh is used only on
     * the inner serviceAuth field.
     */
    val OPERATION_DOCUMENT: String
      get() = "query getTseConfig(\$cashdeskserial: String!, \$locationID: String!, \$forceRefresh: Boolean!) { fiskaly { __typename tse { __typename tseConfig(cashdeskserial: \$cashdeskserial, locationID: \$locationID) { __typename clientID tse { __typename manufacturer certificate serialNumber sigAlgo sigTimestampFormat publicKey tssID } serviceAuth { __typename serviceEndpoint serviceAuth(forceRefresh: \$forceRefresh) { __typename accessToken refreshToken } } } } } }"

    const val OPERATION_NAME: String = "getTseConfig"
  }
}
