/*
 * Pairs an UnuseCouponData result with a WicloudError; neither field is nullable.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

data class UnuseCouponResponse(
    val data: UnuseCouponData,
    val error: WicloudError
)
