/*
 * Both the Int coin and its id may be null.
 */
package de.tormetra.mobile.wicloud.client.v2.models.loyalty

data class Coin(
    val coin: Int?,
    val id: String?
)
