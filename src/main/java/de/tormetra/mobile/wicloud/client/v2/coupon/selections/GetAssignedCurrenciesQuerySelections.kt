/*
 * Selects the currencies assigned to a customer. __root reads coupon, which calls
 * getAssignedCurrencies with the customerID variable and reads the fields in
 * __getAssignedCurrencies for each returned currency. The child list is declared first because the
 * object's properties initialize top to bottom.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import de.tormetra.mobile.wicloud.client.v2.coupon.type.CouponQuery
import de.tormetra.mobile.wicloud.client.v2.coupon.type.Currency
import de.tormetra.mobile.wicloud.client.v2.coupon.type.GraphQLID
import de.tormetra.mobile.wicloud.client.v2.coupon.type.GraphQLString

public object GetAssignedCurrenciesQuerySelections {
  /**
   * Unlike the currency lists in the coupon selections, this one also reads id; isoCode is the
   * only optional field.
   */
  private val __getAssignedCurrencies: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isoCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "internalCode",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "abbreviation",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The result type is [Currency!]!: the list and each entry are required, though the list may be
   * empty.
   */
  private val __coupon: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "getAssignedCurrencies",
      type = Currency.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(CouponQuery.__getAssignedCurrencies_customerID).value(CompiledVariable("customerID")).build()
    )).selections(__getAssignedCurrencies).build()
  )

  /**
   * Entry point; coupon itself may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "coupon",
      type = CouponQuery.type
    ).selections(__coupon).build()
  )
}
