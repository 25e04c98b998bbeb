/*
 * Describes a GraphQL query that fetches the coins collected on one customer card and maps the
 * reply into nested Kotlin data classes. The client calls serializeVariables to write cardID,
 * sends the document or its id, then parses the JSON through adapter() into Data, which holds a
 * Customercard whose list holds GetCollectedCoin entries, each with a CoinCalculation.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.loyalty.adapter.GetCollectedCoinsQuery_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.loyalty.adapter.GetCollectedCoinsQuery_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.loyalty.selections.GetCollectedCoinsQuerySelections
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CalculationType

data class GetCollectedCoinsQuery(
  val cardID: String,
) : Query<GetCollectedCoinsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passing this lets the variables adapter read cardID, which is sent as the query's $cardID
    // argument.
    GetCollectedCoinsQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      GetCollectedCoinsQuery_ResponseAdapter.Data.obj()

  /**
   * Names the root field "data" on the schema's Query type, with the selection tree that the
   * response is read against.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = de.tormetra.mobile.wicloud.client.v2.loyalty.type.Query.type
  )
  .selections(GetCollectedCoinsQuerySelections.__root)
  .build()

  /**
   * customercard is nullable, so a reply whose customercard is null still parses.
   */
  data class Data(
    val customercard: Customercard?,
  ) : Query.Data

  data class Customercard(
    val __typename: String,
    val getCollectedCoins: List<GetCollectedCoin>,
  )

  /**
   * receiptDate, cashdeskNumber and coinCalculation are non-null and must appear in every list
   * item; the other fields may be null.
   */
  data class GetCollectedCoin(
    val __typename: String,
    val receiptDate: String,
    val cashdeskNumber: Int,
    val receiptNumber: Int?,
    val onlineReceiptRef: String?,
    val locationID: Int?,
    val receiptItemNumber: Int?,
    val receiptItemText: String?,
    val coin: Int?,
    val coinCalculation: CoinCalculation,
  )

  data class CoinCalculation(
    val __typename: String,
    val calculationType: CalculationType,
  )

  companion object {
    const val OPERATION_ID: String =
        "98213383685dd9d68a5dc125d6bb7209eb72402c283ab73a5db62b9ae8ea202c"

    const val OPERATION_NAME: String = "getCollectedCoins"

    /**
     * The ${'$'} escapes produce a literal dollar sign, so $cardID reaches the server as a GraphQL
     * variable rather than a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query getCollectedCoins(${'$'}cardID: ID!) { customercard { __typename getCollectedCoins(id: ${'$'}cardID) { __typename receiptDate cashdeskNumber receiptNumber onlineReceiptRef locationID receiptItemNumber receiptItemText coin coinCalculation { __typename calculationType } } } }"
  }
}
