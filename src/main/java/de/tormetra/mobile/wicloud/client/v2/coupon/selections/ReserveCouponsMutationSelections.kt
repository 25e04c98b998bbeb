/*
 * Selects the result of reserving coupons by ID. __root reads coupon, which calls reserveCoupons
 * with the couponIDs variable and reads a ReserveCouponsResult split into succeeded and failed
 * entries. Succeeded entries carry id and couponNumber. Failed entries carry the same two coupon
 * fields plus a required reason string. Child lists are declared above their parents because the
 * object's properties initialize top to bottom.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import de.tormetra.mobile.wicloud.client.v2.coupon.type.Coupon
import de.tormetra.mobile.wicloud.client.v2.coupon.type.CouponMutation
import de.tormetra.mobile.wicloud.client.v2.coupon.type.FailedCoupon
import de.tormetra.mobile.wicloud.client.v2.coupon.type.GraphQLID
import de.tormetra.mobile.wicloud.client.v2.coupon.type.GraphQLInt
import de.tormetra.mobile.wicloud.client.v2.coupon.type.GraphQLString
import de.tormetra.mobile.wicloud.client.v2.coupon.type.ReserveCouponsResult

public object ReserveCouponsMutationSelections {
  /**
   * For each succeeded coupon only id and couponNumber are read, both required.
   */
  private val __succeeded: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "couponNumber",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Same fields as __succeeded, kept as a separate list for the coupon nested in each failed
   * entry.
   */
  private val __coupon1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "couponNumber",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  private val __failed: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "coupon",
      type = Coupon.type.notNull()
    ).selections(__coupon1).build(),
    CompiledField.Builder(
      name = "reason",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * succeeded and failed both have the form [X!]. Either list may be null, but the entries inside
   * may not, so callers must treat a missing list apart from an empty one.
   */
  private val __reserveCoupons: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "succeeded",
      type = Coupon.type.notNull().list()
    ).selections(__succeeded).build(),
    CompiledField.Builder(
      name = "failed",
      type = FailedCoupon.type.notNull().list()
    ).selections(__failed).build()
  )

  /**
   * The result object itself is required; couponIDs is bound from the operation variable of that
   * name.
   */
  private val __coupon: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "reserveCoupons",
      type = ReserveCouponsResult.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(CouponMutation.__reserveCoupons_couponIDs).value(CompiledVariable("couponIDs")).build()
    )).selections(__reserveCoupons).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "coupon",
      type = CouponMutation.type
    ).selections(__coupon).build()
  )
}
