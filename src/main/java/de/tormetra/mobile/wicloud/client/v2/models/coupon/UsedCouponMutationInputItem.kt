/*
 * Holds one receipt line for a used-coupon mutation input: its number, text, total and currency,
 * plus an optional VAT amount, VAT value and VAT type, and an external ID.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

data class UsedCouponMutationInputItem (val receiptItemNumber: Int,
                                        val receiptItemText: String,
                                        val total: Double,
                                        val currencyISO: String,
                                        val vatAmount: Double?,
                                        val vatValue: Double?,
                                        val vatType: VatTypeExternal?,
                                        val externalID: String)
