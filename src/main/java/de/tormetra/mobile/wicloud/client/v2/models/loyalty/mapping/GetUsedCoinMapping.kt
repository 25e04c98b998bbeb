/*
 * Turns GetUsedCoins query data into a GetUsedCoinsResponse. It creates one UsedCoin with usedAt
 * and coin per returned entry, keeping their order. A null anywhere on the path yields an empty
 * list. The error is passed through unchanged.
 */
package de.tormetra.mobile.wicloud.client.v2.models.loyalty.mapping

import de.tormetra.mobile.wicloud.client.v2.loyalty.GetUsedCoinsQuery
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.GetUsedCoinsResponse
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.UsedCoin
import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

fun mapToGetUsedCoinsResponse(data: GetUsedCoinsQuery.Data?, wicloudError: WicloudError): GetUsedCoinsResponse{
    return GetUsedCoinsResponse(
        data = data?.customercard?.getUsedCoins?.map { getUsedCoins -> UsedCoin(
            usedAt = getUsedCoins.usedAt,
            coin = getUsedCoins.coin
        ) } ?: listOf(),
        error = wicloudError
    )
}
