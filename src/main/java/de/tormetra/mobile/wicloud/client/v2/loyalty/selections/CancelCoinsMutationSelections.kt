/*
 * Describes, as Apollo compiled selections, the response shape of the cancel-coins mutation: a
 * root customercard object whose cancelCoins field returns a non-null Boolean. cancelCoins takes
 * four arguments, and each is bound by name to an operation variable, so those names must match
 * the variables the mutation declares. The private nested list comes first because Kotlin
 * initializes object properties in textual order, and __root reads it during its own construction.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CustomercardMutation
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.GraphQLBoolean
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.GraphQLString

public object CancelCoinsMutationSelections {
  /**
   * Each object level requests __typename as a non-null String so the concrete type of the
   * returned object is known. cancelCoins is a scalar, so it has no selections of its own.
   */
  private val __customercard: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "cancelCoins",
      type = GraphQLBoolean.type.notNull()
    )
      .arguments(listOf(
        CompiledArgument.Builder(
          CustomercardMutation.__cancelCoins_cashdeskNumber
        ).value(CompiledVariable("cashdeskNumber"))
            .build(),
        CompiledArgument.Builder(
          CustomercardMutation.__cancelCoins_customerCardID
        ).value(CompiledVariable("customerCardID"))
            .build(),
        CompiledArgument.Builder(
          CustomercardMutation.__cancelCoins_customerID
        ).value(CompiledVariable("customerID"))
            .build(),
        CompiledArgument.Builder(
          CustomercardMutation.__cancelCoins_receiptNumber
        ).value(CompiledVariable("receiptNumber"))
            .build(),
      )).build(),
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
