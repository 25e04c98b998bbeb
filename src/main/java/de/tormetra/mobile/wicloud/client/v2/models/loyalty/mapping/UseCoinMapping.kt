/*
 * Turns UseCoins mutation data into a UseCoinsResponse. It wraps one Coin and passes the error
 * through unchanged.
 */
package de.tormetra.mobile.wicloud.client.v2.models.loyalty.mapping

import de.tormetra.mobile.wicloud.client.v2.loyalty.UseCoinsMutation
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.Coin
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.UseCoinsResponse
import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

fun mapToUseCoinsResponse(data: UseCoinsMutation.Data?, error: WicloudError): UseCoinsResponse {
    return UseCoinsResponse(mapToCoin(data?.customercard?.useCoins), error)
}

/**
 * Always returns a Coin. A null useCoins gives a Coin whose coin and id are both null.
 */
fun mapToCoin(useCoins: UseCoinsMutation.UseCoins?): Coin {
    return Coin(
        coin = useCoins?.coin,
        id = useCoins?.id
    )
}
