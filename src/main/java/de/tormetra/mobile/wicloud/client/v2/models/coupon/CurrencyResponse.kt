/*
 * List of CurrencyExternal1 entries together with a required error object.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

data class CurrencyResponse(
    val currency: List<CurrencyExternal1>,
    val error: WicloudError
)
