/*
 * Describes the response shape of the coin-calculation query: customercard at the root, and under
 * it coinCalculation, a non-null Int computed from three arguments. The declaration order matters,
 * because Kotlin initializes object properties top to bottom, and __root would read a null
 * __customercard if it were placed first.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CustomercardQuery
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.GraphQLInt
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.GraphQLString

public object CoinCalculationQuerySelections {
  /**
   * Two arguments come from the operation variables buys and customerID. customerCardType is fixed
   * to the literal CUSTOMER, so this selection always asks for that card type, whatever the caller
   * passes.
   */
  private val __customercard: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "coinCalculation",
      type = GraphQLInt.type.notNull()
    )
      .arguments(listOf(
        CompiledArgument.Builder(
          CustomercardQuery.__coinCalculation_buys
        ).value(CompiledVariable("buys"))
            .build(),
        CompiledArgument.Builder(
          CustomercardQuery.__coinCalculation_customerCardType
        ).value("CUSTOMER")
            .build(),
        CompiledArgument.Builder(
          CustomercardQuery.__coinCalculation_customerID
        ).value(CompiledVariable("customerID"))
            .build(),
      )).build(),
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
