/*
 * data may be null, while the error object is always set.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

data class CreateCouponResponse(
    val data: CreateCoupon?,
    val error: WicloudError
)
