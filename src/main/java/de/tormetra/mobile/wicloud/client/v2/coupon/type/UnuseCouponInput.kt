package de.tormetra.mobile.wicloud.client.v2.coupon.type

import com.apollographql.apollo.api.Optional

/**
 * Input object with coupon item data, to unuse an already used coupon
 */
data class UnuseCouponInput(
  /**
   * ID of the coupon
   */
  val couponID: String,
  /**
   * Location id the coupon has been used
   */
  val locationID: Int,
  /**
   * Optional id of the sales person
   */
  val salesPersonID: Optional<Int?> = Optional.absent(),
  /**
   * All coupon items to unuse
   */
  val usedCouponItems: List<UsedCouponItemInput?>,
)
