/*
 * Describes the response shape of the collect-coins mutation as three nested selection lists:
 * __root selects customercard, which selects collectCoins, which selects the fields of each
 * collected coin. Each inner list is declared above the one that uses it, because Kotlin
 * initializes object properties in textual order and a forward reference would be null during
 * construction. The eight arguments of collectCoins are bound by name to operation variables of
 * the same names.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CollectedCoin
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CustomercardMutation
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.GraphQLInt
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.GraphQLString

public object CollectCoinsMutationSelections {
  /**
   * For each coin only __typename and a nullable Int coin are read, so a returned entry may carry
   * no coin value at all.
   */
  private val __collectCoins: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "coin",
      type = GraphQLInt.type
    ).build(),
  )

  /**
   * collectCoins is typed as a non-null list of non-null CollectedCoin objects, so neither the
   * list nor any item in it may be null, but an empty list is still a valid result.
   */
  private val __customercard: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "collectCoins",
      type =
          CollectedCoin.type.notNull().list().notNull()
    )
      .arguments(listOf(
        CompiledArgument.Builder(
          CustomercardMutation.__collectCoins_buys
        ).value(CompiledVariable("buys"))
            .build(),
        CompiledArgument.Builder(
          CustomercardMutation.__collectCoins_cashdeskNumber
        ).value(CompiledVariable("cashdeskNumber"))
            .build(),
        CompiledArgument.Builder(
          CustomercardMutation.__collectCoins_customerCardID
        ).value(CompiledVariable("customerCardID"))
            .build(),
        CompiledArgument.Builder(
          CustomercardMutation.__collectCoins_customerID
        ).value(CompiledVariable("customerID"))
            .build(),
        CompiledArgument.Builder(
          CustomercardMutation.__collectCoins_locationID
        ).value(CompiledVariable("locationID"))
            .build(),
        CompiledArgument.Builder(
          CustomercardMutation.__collectCoins_onlineReceiptRef
        ).value(CompiledVariable("onlineReceiptRef"))
            .build(),
        CompiledArgument.Builder(
          CustomercardMutation.__collectCoins_receiptDate
        ).value(CompiledVariable("receiptDate"))
            .build(),
        CompiledArgument.Builder(
          CustomercardMutation.__collectCoins_receiptNumber
        ).value(CompiledVariable("receiptNumber"))
            .build(),
      )).selections(__collectCoins).build(),
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "customercard",
      type = CustomercardMutation.type
    )
      .selections(__customercard)
      .build(),
  )
}
