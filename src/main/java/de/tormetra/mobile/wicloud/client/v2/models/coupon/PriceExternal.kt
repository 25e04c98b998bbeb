/*
 * Double unit price tied to a CurrencyExternal; SalesUnitExternal lists these.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

data class PriceExternal(
    val unitPrice: Double,
    val currency: CurrencyExternal
)
