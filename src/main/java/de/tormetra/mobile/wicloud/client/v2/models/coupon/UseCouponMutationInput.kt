/*
 * Requires coupon ID, location ID, receipt number and items; salesPersonID, clientID, clientSerial
 * and namespaceID may be null.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

data class UseCouponMutationInput(
    val couponID: String,
    val locationID: Int,
    val salesPersonID: Int?,
    val clientID: Int?,
    val clientSerial: String?,
    val receiptNumber: Int,
    val namespaceID: Int?,
    val usedCouponItems: List<UsedCouponMutationInputItem>
)
