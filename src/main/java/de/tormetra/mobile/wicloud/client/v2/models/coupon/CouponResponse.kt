/*
 * Coupons returned together with a WicloudError that is never null.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

data class CouponResponse(
    val data: List<Coupon>,
    val error: WicloudError
)
