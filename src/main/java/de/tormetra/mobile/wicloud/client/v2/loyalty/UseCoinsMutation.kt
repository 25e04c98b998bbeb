/*
 * Describes a GraphQL mutation that redeems an amount of coins on a customer card for a given
 * customer. It returns an id and a coin value from the card-side result. Apollo writes the three
 * constructor properties through serializeVariables, sends the text from document() under name()
 * and decodes the reply through adapter() into Data. rootField() roots the selection at the
 * Mutation type. The nested classes mirror the selection set, so they must change together with
 * the mutation text.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.loyalty.adapter.UseCoinsMutation_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.loyalty.adapter.UseCoinsMutation_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.loyalty.selections.UseCoinsMutationSelections

/**
 * Führt eine Entwertung der Coins durch
 */
data class UseCoinsMutation(
  val customerID: String,
  val customerCardID: String,
  val amount: Int,
) : Mutation<UseCoinsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The variables adapter writes customerID, customerCardID and amount, which must match the
    // variable names declared in OPERATION_DOCUMENT.
    UseCoinsMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<UseCoinsMutation.Data> = UseCoinsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = de.tormetra.mobile.wicloud.client.v2.loyalty.type.Mutation.type
  )
    .selections(UseCoinsMutationSelections.__root)
    .build()

  /**
   * customercard may be null in the reply; useCoins inside it is non-null, so a parsed
   * Customercard always carries a UseCoins value.
   */
  data class Data(
    val customercard: Customercard?,
  ) : Mutation.Data

  data class Customercard(
    val __typename: String,
    val useCoins: UseCoins,
  )

  /**
   * Only id and coin are selected, so the sent amount is not echoed back in this result.
   */
  data class UseCoins(
    val __typename: String,
    val id: String,
    val coin: Int,
  )

  companion object {
    const val OPERATION_ID: String = "c1a841a85322866d41b5ff58995d8a1264fb84ee2a23b4b1b1b372a81896af2b"

    /**
     * All three variables are declared non-null (ID!, ID!, Int!), which matches the non-nullable
     * Kotlin properties; amount maps to Int.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation useCoins(\$customerID: ID!, \$customerCardID: ID!, \$amount: Int!) { customercard { __typename useCoins(customerID: \$customerID, customerCardID: \$customerCardID, amount: \$amount) { __typename id coin } } }"

    const val OPERATION_NAME: String = "useCoins"
  }
}
