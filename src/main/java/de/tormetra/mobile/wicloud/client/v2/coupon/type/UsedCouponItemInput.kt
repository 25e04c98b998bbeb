/*
 * Holds one receipt line for coupon requests; the VAT fields default to absent, so the item
 * adapter leaves them out of the JSON.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.type

import com.apollographql.apollo.api.Optional

data class UsedCouponItemInput(
    val receiptItemNumber: Int,
    val receiptItemText: String,
    val total: Double,
    val currencyISO: String,
    val vatAmount: Optional<Double?> = Optional.absent(),
    val vatValue: Optional<Double?> = Optional.absent(),
    val vatType: Optional<VatType?> = Optional.absent(),
    val externalID: String
)
