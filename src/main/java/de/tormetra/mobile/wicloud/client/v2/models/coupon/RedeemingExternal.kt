/*
 * Holds two required strings, externalID and label; neither may be null.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

data class RedeemingExternal(
    val externalID: String,
    val label: String
)
