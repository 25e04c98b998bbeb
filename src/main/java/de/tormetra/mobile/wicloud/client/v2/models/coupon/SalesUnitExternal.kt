/*
 * Sales unit with prices in PriceExternal; only vatType may be null.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

data class SalesUnitExternal(
    val id: String,
    val label: String,
    val description: String,
    val externalID: String,
    val vatType: VatTypeExternal?,
    val prices: List<PriceExternal>
)
