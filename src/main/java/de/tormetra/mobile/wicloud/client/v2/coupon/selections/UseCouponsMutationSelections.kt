/*
 * Builds the field tree that the use-coupons mutation selects, for Apollo's runtime to read the
 * response against. The path runs from the root coupon field to useCoupons, which takes one
 * argument bound to a variable, and then to its succeeded and failed lists. Unlike the unuse
 * selections, each succeeded item is a UsedCoupon that wraps its coupon, so coupon data sits one
 * level deeper there. Children are declared before their parents, because the object's
 * initializers run in order.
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
import de.tormetra.mobile.wicloud.client.v2.coupon.type.UseCouponsResult
import de.tormetra.mobile.wicloud.client.v2.coupon.type.UsedCoupon

object UseCouponsMutationSelections {
  /**
   * Selects the coupon inside each succeeded item; __coupon2 has the same fields for
   * failed.coupon, and each path keeps its own list.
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

  /**
   * A succeeded UsedCoupon selects only __typename and its non-null coupon, so a coupon number is
   * read as succeeded[i].coupon.couponNumber.
   */
  private val __succeeded: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "coupon",
      type = Coupon.type.notNull()
    ).selections(__coupon1).build()
  )

  private val __coupon2: List<CompiledSelection> = listOf(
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
   * Each failed entry selects a non-null coupon through __coupon2 and a non-null reason string.
   */
  private val __failed: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "coupon",
      type = Coupon.type.notNull()
    ).selections(__coupon2).build(),
    CompiledField.Builder(
      name = "reason",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Each list may be null as a whole, but because notNull() comes before list(), neither list ever
   * contains null items.
   */
  private val __useCoupons: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "succeeded",
      type = UsedCoupon.type.notNull().list()
    ).selections(__succeeded).build(),
    CompiledField.Builder(
      name = "failed",
      type = FailedCoupon.type.notNull().list()
    ).selections(__failed).build()
  )

  /**
   * The useCoupons argument is filled from the operation variable useCouponInputs, through
   * CouponMutation's argument definition of the same name.
   */
  private val __coupon: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "useCoupons",
      type = UseCouponsResult.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(CouponMutation.__useCoupons_useCouponInputs)
        .value(CompiledVariable("useCouponInputs")).build()
    )).selections(__useCoupons).build()
  )

  /**
   * Entry point of the tree; the root coupon field is nullable, so the mutation result may be
   * null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "coupon",
      type = CouponMutation.type
    ).selections(__coupon).build()
  )
}
