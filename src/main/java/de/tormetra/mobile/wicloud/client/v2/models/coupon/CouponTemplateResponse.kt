/*
 * A non-null list of templates, possibly empty, plus an error object.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

data class CouponTemplateResponse(
    val couponTemplates: List<CouponTemplate>,
    val error: WicloudError
)
