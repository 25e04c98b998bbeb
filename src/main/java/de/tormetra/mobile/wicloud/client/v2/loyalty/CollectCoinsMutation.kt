/*
 * Describes one GraphQL mutation that sends a receipt's details and its bought items to collect
 * loyalty coins on a customer card. Apollo calls id, document and name to identify the operation,
 * and serializeVariables to write the constructor properties as variables. It parses the reply
 * with adapter() into Data, whose optional customercard holds a list of CollectCoin entries.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.loyalty.adapter.CollectCoinsMutation_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.loyalty.adapter.CollectCoinsMutation_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.loyalty.selections.CollectCoinsMutationSelections
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.TransactionInput

/**
 * For locationID and onlineReceiptRef, Optional.Absent means the value was never set, which is
 * distinct from an explicit null given as Optional.Present(null).
 */
data class CollectCoinsMutation(
  val customerCardID: String,
  val customerID: String,
  val receiptDate: String,
  val cashdeskNumber: Int,
  val receiptNumber: Int,
  val locationID: Optional<Int?> = Optional.Absent,
  val onlineReceiptRef: Optional<String?> = Optional.Absent,
  val buys: List<TransactionInput>,
) : Mutation<CollectCoinsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // The variables adapter reads the values from this instance.
    CollectCoinsMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so it reads a JSON object.
   */
  override fun adapter(): Adapter<Data> = CollectCoinsMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is named data, typed as the schema's Mutation, and carries the generated
   * selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = de.tormetra.mobile.wicloud.client.v2.loyalty.type.Mutation.type
  )
    .selections(CollectCoinsMutationSelections.__root)
    .build()

  data class Data(
    val customercard: Customercard?,
  ) : Mutation.Data

  data class Customercard(
    val __typename: String,
    val collectCoins: List<CollectCoin?>,
  )

  data class CollectCoin(
    val __typename: String,
    val coin: Int?,
  )

  companion object {
    const val OPERATION_ID: String =
        "189dff936194b40038ffe0c53cb55d6d93880b7e32494fc97a0c786197281fe6"

    /**
     * The dollar signs are escaped so that the variable names stay literal text in the Kotlin
     * string.
     */
    val OPERATION_DOCUMENT: String =
        "mutation collectCoins(\$customerCardID: ID!, \$customerID: ID!, \$receiptDate: Time!, \$cashdeskNumber: Int!, \$receiptNumber: Int!, \$locationID: Int, \$onlineReceiptRef: String, \$buys: [TransactionInput!]!) { customercard { __typename collectCoins(customerCardID: \$customerCardID, customerID: \$customerID, receiptDate: \$receiptDate, cashdeskNumber: \$cashdeskNumber, receiptNumber: \$receiptNumber, locationID: \$locationID, onlineReceiptRef: \$onlineReceiptRef, buys: \$buys) { __typename coin } } }"

    const val OPERATION_NAME: String = "collectCoins"
  }
}
