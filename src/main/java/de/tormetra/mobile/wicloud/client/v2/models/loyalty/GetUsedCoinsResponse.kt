/*
 * Wraps a non-null list of UsedCoin entries with an accompanying error value.
 */
package de.tormetra.mobile.wicloud.client.v2.models.loyalty

import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

data class GetUsedCoinsResponse(val data: List<UsedCoin>, val error: WicloudError)
