/*
 * List of CollectedCoin entries with a required error object.
 */
package de.tormetra.mobile.wicloud.client.v2.models.loyalty

import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

data class CollectedCoinsResponse(
    val data: List<CollectedCoin>,
    val error: WicloudError
)
