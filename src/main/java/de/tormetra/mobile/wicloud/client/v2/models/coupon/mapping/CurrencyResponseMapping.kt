/*
 * Turns the assigned-currencies query result into a CurrencyResponse that carries the given error.
 * If data, its coupon field or the currency list is null, the response holds an empty list rather
 * than null.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon.mapping

import de.tormetra.mobile.wicloud.client.v2.coupon.GetAssignedCurrenciesQuery
import de.tormetra.mobile.wicloud.client.v2.models.coupon.CurrencyExternal1
import de.tormetra.mobile.wicloud.client.v2.models.coupon.CurrencyResponse
import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

fun mapToCurrencyResponse(data: GetAssignedCurrenciesQuery.Data?, currencyError: WicloudError) : CurrencyResponse {
    return CurrencyResponse(
        currency = data?.coupon?.getAssignedCurrencies?.map {
            CurrencyExternal1(
                id = it.id,
                isoCode = it.isoCode,
                label = it.label,
                internalCode = it.internalCode,
                abbreviation = it.abbreviation
            )
        } ?: emptyList(),
        currencyError
    )
}
