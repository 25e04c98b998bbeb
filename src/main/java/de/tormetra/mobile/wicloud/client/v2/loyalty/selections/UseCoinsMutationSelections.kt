/*
 * Describes the response shape of the use-coins mutation as a tree of compiled field selections.
 * `__root` selects `customercard`, which nests `__customercard`, which in turn nests `__useCoins`.
 * Declaration order matters, because each private list is read while the next one is being
 * initialized. The `useCoins` field takes three arguments bound to the operation variables
 * `amount`, `customerCardID` and `customerID`, and it returns the used coin's id and coin count.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CustomercardMutation
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.GraphQLID
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.GraphQLInt
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.GraphQLString
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.UsedCoin

public object UseCoinsMutationSelections {
  /**
   * Leaf selection on the UsedCoin result: the type name, id and coin amount, each declared
   * non-null.
   */
  private val __useCoins: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "coin",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * The arguments here are not literals but CompiledVariable references, so each value is taken
   * from the operation variable of that exact name, and renaming one requires the operation's
   * variables to match.
   */
  private val __customercard: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "useCoins",
      type = UsedCoin.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        CustomercardMutation.__useCoins_amount
      ).value(CompiledVariable("amount")).build(),
      CompiledArgument.Builder(
        CustomercardMutation.__useCoins_customerCardID
      ).value(CompiledVariable("customerCardID")).build(),
      CompiledArgument.Builder(
        CustomercardMutation.__useCoins_customerID
      ).value(CompiledVariable("customerID")).build()
    )).selections(__useCoins).build()
  )

  /**
   * This is the only public list, and its field type lacks notNull, so `customercard` may be null
   * even though `useCoins` below it is non-null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "customercard",
      type = CustomercardMutation.type
    ).selections(__customercard).build()
  )
}
