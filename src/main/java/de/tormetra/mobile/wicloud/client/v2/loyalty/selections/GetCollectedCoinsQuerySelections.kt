/*
 * Describes the response shape of the collected-coins query as four nested selection lists:
 * customercard, then getCollectedCoins, then the receipt fields of each collected coin, then that
 * coin's calculation. The query takes one argument, the card's id, bound to the operation variable
 * cardID. Lists are declared innermost first because Kotlin initializes object properties in
 * order, and each outer list stores a reference to the inner one.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CalculationType
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CoinCalculation
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CollectedCoin
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CustomercardQuery
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.GraphQLInt
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.GraphQLString
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.Time

public object GetCollectedCoinsQuerySelections {
  /**
   * For each coin's calculation, only __typename and its non-null CalculationType are read.
   */
  private val __coinCalculation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "calculationType",
      type = CalculationType.type.notNull()
    ).build(),
  )

  /**
   * receiptDate, cashdeskNumber and coinCalculation are non-null for every entry. The other
   * receipt fields and coin itself may be null, so an entry may carry an onlineReceiptRef with a
   * null receiptNumber, or the reverse.
   */
  private val __getCollectedCoins: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "receiptDate",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "cashdeskNumber",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "receiptNumber",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "onlineReceiptRef",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "locationID",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "receiptItemNumber",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "receiptItemText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "coin",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "coinCalculation",
      type = CoinCalculation.type.notNull()
    ).selections(__coinCalculation).build(),
  )

  /**
   * The argument is named id in the schema but is filled from the variable cardID. The result is a
   * non-null list of non-null entries, which may still be empty.
   */
  private val __customercard: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "getCollectedCoins",
      type =
          CollectedCoin.type.notNull().list().notNull()
    )
      .arguments(listOf(
        CompiledArgument.Builder(
          CustomercardQuery.__getCollectedCoins_id
        ).value(CompiledVariable("cardID"))
            .build(),
      )).selections(__getCollectedCoins).build(),
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "customercard",
      type = CustomercardQuery.type
    )
      .selections(__customercard)
      .build(),
  )
}
