/*
 * Holds a single couponTemplateID string, which may be null.
 */
package de.tormetra.mobile.wicloud.client.v2.models.loyalty

data class CustomerCardTypeCouponTemplateExternal(
    val couponTemplateID: String?
)
