/*
 * Succeeded and failed reservations bundled with a required error object.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

data class ReserveCouponsResponse(
    val reserveCouponsMutationData: ReserveCouponData,
    val error: WicloudError
)
