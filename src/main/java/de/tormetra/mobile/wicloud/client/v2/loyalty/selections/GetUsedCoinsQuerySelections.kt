/*
 * Lists the fields the GetUsedCoins query selects: customercard, then getUsedCoins, bound to the
 * cardID variable, then each used coin's value and time. __root is the only public member. The two
 * private lists sit above it because object properties initialize in textual order, and a list
 * declared later would still be null when it is read.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable

import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CustomercardQuery
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.GraphQLInt
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.GraphQLString
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.Time
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.UsedCoin

// Compiled field selections of the GetUsedCoins query.
object GetUsedCoinsQuerySelections {
  /**
   * Each used coin record has a non-null integer coin and a non-null usedAt of the schema type
   * Time.
   */
  private val __getUsedCoins: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "coin",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "usedAt",
      type = CompiledNotNullType(Time.type)
    ).build()
  )

  /**
   * getUsedCoins returns a non-null list of non-null UsedCoin entries, which may be empty. Its
   * argument definition, CustomercardQuery.__getUsedCoins_id, takes its value from the operation
   * variable cardID.
   */
  private val __customercard: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "getUsedCoins",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(UsedCoin.type)))
    ).arguments(listOf(
      CompiledArgument.Builder(
        CustomercardQuery.__getUsedCoins_id
      ).value(
        CompiledVariable("cardID")
      ).build()
    ))
    .selections(__getUsedCoins)
    .build()
  )

  /**
   * Root selection: the customercard field, whose sub-selection is __customercard.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "customercard",
      type = CustomercardQuery.type
    ).selections(__customercard)
    .build()
  )
}
