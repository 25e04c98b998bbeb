/*
 * Declares loyalty-card write operations: collecting coins for a receipt, cancelling coins by
 * cashdesk and receipt number, using an amount of coins, calculating coins for a list of buys, and
 * creating a customer card. Each suspend function has a non-suspending Java twin with identical
 * parameters and response type, so a signature change has to be made to both.
 */
package de.tormetra.mobile.wicloud.client.v2.api

import com.apollographql.apollo.api.Optional

import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CancelCoinsResponse
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CoinCalculationResponse
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CollectCoinsResponse
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CustomerCardResponse
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CustomerCardTypeExternal
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.GenderExternal
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.TransactionQueryInput
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.UseCoinsResponse

interface CustomerCardMutationApi {
    /**
     * locationId and onlineReceiptRef are Apollo Optional values of a nullable type, so a caller
     * can leave a field absent with Optional.Absent, send an explicit null, or send a value;
     * receiptDate is passed as a plain String.
     */
    suspend fun collectCoins(
        customerCardId: String,
        customerId: String,
        receiptDate: String,
        cashdeskNumber: Int,
        receiptNumber: Int,
        locationId: Optional<Int?>,
        onlineReceiptRef: Optional<String?>,
        buys: List<TransactionQueryInput>,
    ): CollectCoinsResponse
    fun collectCoinsJava(
        customerCardId: String,
        customerId: String,
        receiptDate: String,
        cashdeskNumber: Int,
        receiptNumber: Int,
        locationId: Optional<Int?>,
        onlineReceiptRef: Optional<String?>,
        buys: List<TransactionQueryInput>,
    ): CollectCoinsResponse
    suspend fun cancelCoins(customerCardId: String, customerId: String, cashdeskNumber: Int, receiptNumber: Int): CancelCoinsResponse
    fun cancelCoinsJava(customerCardId: String, customerId: String, cashdeskNumber: Int, receiptNumber: Int): CancelCoinsResponse
    suspend fun useCoins(customerCardId: String, customerId: String, amount: Int): UseCoinsResponse
    fun useCoinsJava(customerCardId: String, customerId: String, amount: Int): UseCoinsResponse

    suspend fun coinCalculation(customerId: String, buys: List<TransactionQueryInput>): CoinCalculationResponse
    fun coinCalculationJava(customerId: String, buys: List<TransactionQueryInput>): CoinCalculationResponse
    /**
     * yearOfBirth and zip are Optional of a nullable Int, so each can be absent, null or a value.
     * gender is Optional of a non-null GenderExternal, so it can be absent or set but not sent as
     * null. practiceMode is a required flag.
     */
    suspend fun createCustomerCard(
        customerId: String,
        cardType: CustomerCardTypeExternal,
        cardId: String,
        yearOfBirth: Optional<Int?>,
        gender: Optional<GenderExternal>,
        zip: Optional<Int?>,
        practiceMode: Boolean,
    ): CustomerCardResponse

    fun createCustomerCardJava(
        customerId: String,
        cardType: CustomerCardTypeExternal,
        cardId: String,
        yearOfBirth: Optional<Int?>,
        gender: Optional<GenderExternal>,
        zip: Optional<Int?>,
        practiceMode: Boolean,
    ): CustomerCardResponse

}
