/*
 * Currency with an id but no fraction digits or numeric code.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

data class CurrencyExternal1(
    val id: String,
    val isoCode: String?,
    val label: String,
    val internalCode: String,
    val abbreviation: String
)
