/*
 * Pairs a UseCouponData result with a WicloudError; neither field is nullable.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

data class UseCouponResponse(
    val data: UseCouponData,
    val error: WicloudError
)
