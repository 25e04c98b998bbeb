/*
 * Describes a GraphQL query that asks the server how many coins a customer would earn for a list
 * of purchases. The runtime writes customerID and buys through serializeVariables, sends the
 * document or its id, and parses the reply through adapter() into Data. The Int result sits in the
 * nested coinCalculation.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.loyalty.adapter.CoinCalculationQuery_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.loyalty.adapter.CoinCalculationQuery_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.loyalty.selections.CoinCalculationQuerySelections
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.TransactionInput

data class CoinCalculationQuery(
  val customerID: String,
  val buys: List<TransactionInput>,
) : Query<CoinCalculationQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // buys is written as a list of TransactionInput objects. An empty list is still sent as [],
    // which the [TransactionInput!]! declaration accepts.
    CoinCalculationQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = CoinCalculationQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = de.tormetra.mobile.wicloud.client.v2.loyalty.type.Query.type
  )
    .selections(CoinCalculationQuerySelections.__root)
    .build()

  data class Data(
    val customercard: Customercard?,
  ) : Query.Data

  data class Customercard(
    val __typename: String,
    val coinCalculation: Int,
  )

  companion object {
    const val OPERATION_ID: String =
        "9c0427f125ae87818c664679a1f3742fa748ca2003e0b333bd022005b397f222"

    val OPERATION_DOCUMENT: String
      get() = "query coinCalculation(${'$'}customerID: ID!, ${'$'}buys: [TransactionInput!]!) { customercard { __typename coinCalculation(customerID: ${'$'}customerID, customerCardType: CUSTOMER, buys: ${'$'}buys) } }"

    const val OPERATION_NAME: String = "coinCalculation"
  }
}
