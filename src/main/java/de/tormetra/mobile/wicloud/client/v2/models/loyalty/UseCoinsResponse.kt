/*
 * Wraps one non-null Coin as data together with an error value.
 */
package de.tormetra.mobile.wicloud.client.v2.models.loyalty

import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

data class UseCoinsResponse(val data: Coin, val error: WicloudError)
