/*
 * Currency with _fractionDigits defaulting to 2; isoCode and numericISOCode default to null.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

data class Currency1External(
    val isoCode: String? = null,
    val label: String,
    val internalCode: String,
    val abbreviation: String,
    val _fractionDigits: Int = 2,
    val numericISOCode: Int? = null
)
