/*
 * Double unit price tied to a Currency1External; PurposeSalesUnitExternal lists these.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

data class Price1External(
    val unitPrice: Double,
    val currency: Currency1External
)
