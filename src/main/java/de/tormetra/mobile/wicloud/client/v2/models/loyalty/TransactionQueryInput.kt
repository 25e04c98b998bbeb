/*
 * Builds the input for a transaction query: only currencyAmount and amount must be given, and
 * every other field defaults to Apollo's Optional.Absent.
 */
package de.tormetra.mobile.wicloud.client.v2.models.loyalty

import com.apollographql.apollo.api.Optional
import de.tormetra.mobile.wicloud.client.v2.models.coupon.CouponOrigin

/**
 * Absent leaves a field out of the GraphQL input and Present sends it; only businessCaseType and
 * couponOrigin can take Present(null) to send an explicit null.
 */
data class TransactionQueryInput(val externalID: Optional<String> = Optional.Absent,
                                 val receiptItemNumber: Optional<Int> = Optional.Absent,
                                 val receiptItemText: Optional<String> = Optional.Absent,
                                 val currencyAmount: Double,
                                 val amount: Double,
                                 val businessCaseType: Optional<BusinessCaseTypeExternal?> = Optional.Absent,
                                 val couponOrigin: Optional<CouponOrigin?> = Optional.Absent,
                                 val voucherID: Optional<String> = Optional.Absent,
                                 val voucherCode: Optional<String> = Optional.Absent
) {
}
