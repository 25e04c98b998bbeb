/*
 * Lists, as nested Apollo CompiledField objects, the fields the GetProvider query selects, from
 * the public __root through customercard and getProvider down to each provider customer's settings
 * and coupon templates. Only the customerID variable is used, and it is bound at getProvider.
 * Lists are declared above the lists that reference them because Kotlin initializes object
 * properties in textual order. Two separate branches describe cardProviderCustomers. One reaches
 * settings through __cardProviderCustomers, __settings and the unsuffixed card type lists. The
 * other runs through the lists ending in 1 and also adds the coupon templates.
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
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CardTypeOptions
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CustomerCardTypeCoupon
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CustomercardQuery
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.GraphQLBoolean
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.GraphQLID
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.GraphQLString
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.Settings

// Compiled field selections of the GetProvider query.
object GetProviderQuerySelections {
  /**
   * Options for the customer card type: the non-null booleans supported and selectable, plus
   * __typename, which every list requests so each response object names its concrete type.
   */
  private val __cardTypeCustomer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "supported",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build(),
    CompiledField.Builder(
      name = "selectable",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build()
  )

  /**
   * Same shape as __cardTypeCustomer, applied to the cardTypeEmployee field of __settings.
   */
  private val __cardTypeEmployee: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "supported",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build(),
    CompiledField.Builder(
      name = "selectable",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build()
  )

  /**
   * Settings of one provider customer in the first cardProviderCustomers branch. Both card type
   * fields are non-null CardTypeOptions objects, each with its own sub-list.
   */
  private val __settings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "cardTypeCustomer",
      type = CompiledNotNullType(CardTypeOptions.type)
    ).selections(__cardTypeCustomer)
    .build(),
    CompiledField.Builder(
      name = "cardTypeEmployee",
      type = CompiledNotNullType(CardTypeOptions.type)
    ).selections(__cardTypeEmployee)
    .build()
  )

  /**
   * Element selection for the first cardProviderCustomers entry in __getProvider: customerID and
   * settings only, with no coupon templates.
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
      name = "settings",
      type = CompiledNotNullType(Settings.type)
    ).selections(__settings)
    .build()
  )

  /**
   * Same fields as __cardTypeCustomer, held in a separate list that serves only the second
   * cardProviderCustomers branch through __settings1.
   */
  private val __cardTypeCustomer1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "supported",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build(),
    CompiledField.Builder(
      name = "selectable",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build()
  )

  /**
   * Employee counterpart of __cardTypeCustomer1 in the second branch, with the same supported and
   * selectable flags.
   */
  private val __cardTypeEmployee1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "supported",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build(),
    CompiledField.Builder(
      name = "selectable",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build()
  )

  /**
   * Settings for the second branch. It mirrors __settings but points at the lists suffixed 1.
   */
  private val __settings1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "cardTypeCustomer",
      type = CompiledNotNullType(CardTypeOptions.type)
    ).selections(__cardTypeCustomer1)
    .build(),
    CompiledField.Builder(
      name = "cardTypeEmployee",
      type = CompiledNotNullType(CardTypeOptions.type)
    ).selections(__cardTypeEmployee1)
    .build()
  )

  /**
   * Customer coupon template leaf: __typename and a non-null couponTemplateID.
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
   * Employee coupon template leaf with the same two fields. Only the second branch selects coupon
   * templates.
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
   * Element selection for the second cardProviderCustomers entry: everything in
   * __cardProviderCustomers plus both coupon templates. The templates lack the non-null wrapper,
   * so they may be null for any customer.
   */
  private val __cardProviderCustomers1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "customerID",
      type = CompiledNotNullType(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "settings",
      type = CompiledNotNullType(Settings.type)
    ).selections(__settings1)
    .build(),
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
   * Provider fields. cardProviderCustomers appears twice with the same name and type. Under
   * GraphQL's rule for merging same-named fields, both entries share one response key, so each
   * element is expected to carry the union of the two sub-selections. For example, the first entry
   * reads customerID and settings from an element, and the second reads those plus
   * customerCardTypeCouponTemplate and employeeCardTypeCouponTemplate.
   */
  private val __getProvider: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "cardProviderCustomers",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(CardProviderCustomer.type)))
    ).selections(__cardProviderCustomers)
    .build(),
    CompiledField.Builder(
      name = "cardProviderCustomers",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(CardProviderCustomer.type)))
    ).selections(__cardProviderCustomers1)
    .build()
  )

  /**
   * getProvider takes one argument: the definition CustomercardQuery.__getProvider_customerID, set
   * from the operation variable customerID. Its type is wrapped non-null, so a null provider does
   * not match this selection.
   */
  private val __customercard: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "getProvider",
      type = CompiledNotNullType(CardProvider.type)
    ).arguments(listOf(
      CompiledArgument.Builder(
        CustomercardQuery.__getProvider_customerID
      ).value(
        CompiledVariable("customerID")
      ).build()
    ))
    .selections(__getProvider)
    .build()
  )

  /**
   * Public entry point: a single customercard field of type CustomercardQuery whose sub-selection
   * is __customercard.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "customercard",
      type = CustomercardQuery.type
    ).selections(__customercard)
    .build()
  )
}
