/*
 * Lists, as nested Apollo CompiledField objects, the fields the GetCustomerCard query selects,
 * from the public __root down through customercard, getCustomerCard, provider and
 * cardProviderCustomers to the two coupon templates. Each private list is the sub-selection of one
 * object field in a list declared below it, so the file reads as a tree from the leaves up. Kotlin
 * initializes object properties in textual order, so a list must stay above every list that passes
 * it to selections(); a list moved below its user would still be null when the builder receives
 * it. The cardID and customerID variables are bound only at getCustomerCard.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable

import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CardProvider
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CardProviderCustomer
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CustomerCard
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CustomerCardType
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CustomerCardTypeCoupon
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CustomercardQuery
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.Gender
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.GraphQLBoolean
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.GraphQLID
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.GraphQLInt
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.GraphQLString

// Compiled field selections of the GetCustomerCard query.
object GetCustomerCardQuerySelections {
  /**
   * Leaf selection for the customer coupon template: __typename and couponTemplateID, both
   * non-null strings. Every list asks for __typename, so each object in the response carries the
   * name of its concrete type.
   */
  private val __customerCardTypeCouponTemplate: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "couponTemplateID",
      type = CompiledNotNullType(GraphQLString.type)
    ).build()
  )

  /**
   * Same two fields as the customer template, held in its own list because it hangs under
   * employeeCardTypeCouponTemplate.
   */
  private val __employeeCardTypeCouponTemplate: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "couponTemplateID",
      type = CompiledNotNullType(GraphQLString.type)
    ).build()
  )

  /**
   * Selection applied to each element of cardProviderCustomers. customerID is declared non-null,
   * but both coupon template fields use CustomerCardTypeCoupon.type without CompiledNotNullType,
   * so either may be null for a given customer.
   */
  private val __cardProviderCustomers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "customerID",
      type = CompiledNotNullType(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "customerCardTypeCouponTemplate",
      type = CustomerCardTypeCoupon.type
    ).selections(__customerCardTypeCouponTemplate)
    .build(),
    CompiledField.Builder(
      name = "employeeCardTypeCouponTemplate",
      type = CustomerCardTypeCoupon.type
    ).selections(__employeeCardTypeCouponTemplate)
    .build()
  )

  /**
   * The wrapper stack reads as a non-null list of non-null elements: the list and every entry in
   * it must be present, although the list may be empty.
   */
  private val __provider: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "cardProviderCustomers",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(CardProviderCustomer.type)))
    ).selections(__cardProviderCustomers)
    .build()
  )

  /**
   * Fields of the card itself. yearOfBirth, gender and zip have no non-null wrapper and may come
   * back null. practisemode, availableCoins and the provider object are declared non-null.
   */
  private val __getCustomerCard: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "cardID",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "cardType",
      type = CompiledNotNullType(CustomerCardType.type)
    ).build(),
    CompiledField.Builder(
      name = "yearOfBirth",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "gender",
      type = Gender.type
    ).build(),
    CompiledField.Builder(
      name = "zip",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "practisemode",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build(),
    CompiledField.Builder(
      name = "availableCoins",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "provider",
      type = CompiledNotNullType(CardProvider.type)
    ).selections(__provider)
    .build()
  )

  /**
   * getCustomerCard takes two arguments. Each pairs an argument definition from CustomercardQuery
   * with a CompiledVariable, whose value is taken from the operation variable of the same name
   * (cardID or customerID). The field type is nullable, so a null getCustomerCard still matches
   * this selection.
   */
  private val __customercard: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "getCustomerCard",
      type = CustomerCard.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        CustomercardQuery.__getCustomerCard_cardID
      ).value(
        CompiledVariable("cardID")
      ).build(),
      CompiledArgument.Builder(
        CustomercardQuery.__getCustomerCard_customerID
      ).value(
        CompiledVariable("customerID")
      ).build()
    ))
    .selections(__getCustomerCard)
    .build()
  )

  /**
   * Public entry point: a single customercard field of type CustomercardQuery, under which every
   * other list in this object hangs.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "customercard",
      type = CustomercardQuery.type
    ).selections(__customercard)
    .build()
  )
}
