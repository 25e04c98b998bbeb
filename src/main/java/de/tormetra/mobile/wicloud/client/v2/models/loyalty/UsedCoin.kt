/*
 * A required usedAt string paired with a required Int coin.
 */
package de.tormetra.mobile.wicloud.client.v2.models.loyalty

data class UsedCoin(
    val usedAt: String,
    val coin: Int
)
