/*
 * Describes a GraphQL mutation that cancels coins on a customer card for one receipt at one
 * cashdesk, in the shape the Apollo runtime expects. The runtime sends the document or its id,
 * writes the four constructor values as variables through serializeVariables, and reads the reply
 * through adapter() into Data. rootField gives the same selection tree to the normalized cache.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.loyalty.adapter.CancelCoinsMutation_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.loyalty.adapter.CancelCoinsMutation_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.loyalty.selections.CancelCoinsMutationSelections

data class CancelCoinsMutation(
  val customerCardID: String,
  val customerID: String,
  val cashdeskNumber: Int,
  val receiptNumber: Int,
) : Mutation<CancelCoinsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Writes this instance's fields as the JSON variables. All four are non-null, matching the ID!
    // and Int! declarations in the document.
    CancelCoinsMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = CancelCoinsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = de.tormetra.mobile.wicloud.client.v2.loyalty.type.Mutation.type
  )
    .selections(CancelCoinsMutationSelections.__root)
    .build()

  /**
   * customercard is nullable, so the Boolean result can only be reached after a null check.
   */
  data class Data(
    val customercard: Customercard?,
  ) : Mutation.Data

  data class Customercard(
    val __typename: String,
    val cancelCoins: Boolean,
  )

  companion object {
    const val OPERATION_ID: String =
        "27c633c340ebae1e05b4c3c29e164a98654d2a55b35f572cf570669ae6b278cd"

    val OPERATION_DOCUMENT: String
      get() = "mutation cancelCoins(${'$'}customerCardID: ID!, ${'$'}customerID: ID!, ${'$'}cashdeskNumber: Int!, ${'$'}receiptNumber: Int!) { customercard { __typename cancelCoins(customerCardID: ${'$'}customerCardID, customerID: ${'$'}customerID, cashdeskNumber: ${'$'}cashdeskNumber, receiptNumber: ${'$'}receiptNumber) } }"

    const val OPERATION_NAME: String = "cancelCoins"
  }
}
