package de.tormetra.mobile.wicloud.client.v2.coupon.type

import com.apollographql.apollo.api.Optional

/**
 * Input object with coupon item data, to use a coupon
 */
data class UseCouponInput(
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
   * clientID of the order
   */
  val clientID: Optional<Int?> = Optional.absent(),
  /**
   * clientSerial of the order
   */
  val clientSerial: Optional<String?> = Optional.absent(),
  /**
   * Receipt number of the order
   */
  val receiptNumber: Int,
  /**
   * Optional id of namespace of the order
   */
  val namespaceID: Optional<Int?> = Optional.absent(),
  /**
   * All coupon items to use
   */
  val usedCouponItems: List<UsedCouponItemInput?>,
)
