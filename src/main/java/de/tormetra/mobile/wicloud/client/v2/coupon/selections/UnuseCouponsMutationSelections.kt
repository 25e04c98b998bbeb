/*
 * Builds the field tree that the unuse-coupons mutation selects, so Apollo's runtime can read the
 * response against it. The path runs from the root coupon field to unuseCoupons, which takes one
 * argument bound to a variable, and then to its succeeded and failed lists. Each parent hands its
 * child list to selections(), and only __root is public. Every object level also selects
 * __typename next to its data fields.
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
import de.tormetra.mobile.wicloud.client.v2.coupon.type.UnuseCouponsResult

object UnuseCouponsMutationSelections {
  /**
   * Kotlin runs an object's property initializers from top to bottom, so each child list is
   * declared above the parent that uses it; a parent moved higher would capture null for its
   * children.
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
   * Holds the same three fields as __succeeded but is a separate list, because it sits under
   * failed.coupon and not directly under succeeded.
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
   * Each failed entry selects a non-null coupon through __coupon1 and a non-null reason string.
   */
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
   * notNull() is applied to the element type before list(), so succeeded and failed may be null as
   * whole lists but never contain null items.
   */
  private val __unuseCoupons: List<CompiledSelection> = listOf(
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
   * The unuseCoupons argument gets its value from the operation variable unuseCouponInputs,
   * matched to the CouponMutation argument definition of the same name.
   */
  private val __coupon: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "unuseCoupons",
      type = UnuseCouponsResult.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(CouponMutation.__unuseCoupons_unuseCouponInputs)
        .value(CompiledVariable("unuseCouponInputs")).build()
    )).selections(__unuseCoupons).build()
  )

  /**
   * The root coupon field has no notNull(), so the whole mutation result may come back null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "coupon",
      type = CouponMutation.type
    ).selections(__coupon).build()
  )
}
