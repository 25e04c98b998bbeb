/*
 * One collected entry: receiptDate is a string and cashdeskNumber an Int, and both are required
 * along with coinCalculation; every other field may be null.
 */
package de.tormetra.mobile.wicloud.client.v2.models.loyalty

import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CalculationType

data class CollectedCoin(
    val receiptDate: String,
    val cashdeskNumber: Int,
    val receiptNumber: Int?,
    val onlineReceiptRef: String?,
    val locationID: Int?,
    val receiptItemNumber: Int?,
    val receiptItemText: String?,
    val coin: Int?,
    val coinCalculation: CalculationType
)
