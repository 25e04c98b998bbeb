/*
 * Holds one transaction as input for a loyalty GraphQL operation. Only currencyAmount and amount
 * must be given; every other field defaults to Optional.Absent and is left out of the request
 * unless set.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.type

import com.apollographql.apollo.api.Optional

data class TransactionInput(
    val externalID: Optional<String?> = Optional.Absent,
    val receiptItemNumber: Optional<Int?> = Optional.Absent,
    val receiptItemText: Optional<String?> = Optional.Absent,
    val currencyAmount: Double,
    val amount: Double,
    val businessCaseType: Optional<BusinessCaseType?> = Optional.Absent,
    val couponOrigin: Optional<CouponOrigin?> = Optional.Absent,
    val voucherID: Optional<String?> = Optional.Absent,
    val voucherCode: Optional<String?> = Optional.Absent,
)
