/*
 * Describes a GraphQL query that fetches, for one card ID, the list of coins used on a customer
 * card, each with its coin value and usage time. Apollo writes cardID through serializeVariables
 * and sends the text from document() under name(). It then decodes the JSON reply through
 * adapter() into Data, while rootField() roots the same selection set at the Query type. The query
 * text, the variables adapter and the nested data classes must all name the same fields, so
 * changing one means changing the others.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.loyalty.adapter.GetUsedCoinsQuery_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.loyalty.adapter.GetUsedCoinsQuery_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.loyalty.selections.GetUsedCoinsQuerySelections

/**
 * cardID is bound to the non-null $cardID variable and passed as the id argument of getUsedCoins.
 */
data class GetUsedCoinsQuery(
  val cardID: String,
) : Query<GetUsedCoinsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    GetUsedCoinsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<GetUsedCoinsQuery.Data> = GetUsedCoinsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = de.tormetra.mobile.wicloud.client.v2.loyalty.type.Query.type
  )
    .selections(GetUsedCoinsQuerySelections.__root)
    .build()

  /**
   * customercard is nullable, so callers must handle a missing card even when the reply parses
   * without error.
   */
  data class Data(
    val customercard: Customercard?,
  ) : Query.Data

  /**
   * getUsedCoins is a non-null list, so a present card yields a list, possibly empty.
   */
  data class Customercard(
    val __typename: String,
    val getUsedCoins: List<GetUsedCoin>,
  )

  data class GetUsedCoin(
    val __typename: String,
    val coin: Int,
    val usedAt: String,
  )

  companion object {
    const val OPERATION_ID: String = "8fd9b79ca5689eee84cf31ad5200ed9a143f62c58a4eba1541b2c02be137f40e"

    /**
     * The \$ escapes put literal GraphQL variable markers into the text instead of Kotlin string
     * templates.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query getUsedCoins(\$cardID: ID!) { customercard { __typename getUsedCoins(id: \$cardID) { __typename coin usedAt } } }"

    const val OPERATION_NAME: String = "getUsedCoins"
  }
}
