/*
 * Declares loyalty-card reads: the coins collected and the coins used on a card, the provider data
 * of a customer, and a single card looked up by customer and card id. Every suspend query has a
 * same-named Java counterpart with identical parameters that returns the response without
 * suspending, so it can be called outside coroutines.
 */
package de.tormetra.mobile.wicloud.client.v2.api

import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CollectedCoinsResponse
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.GetCustomerCardResponse
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.GetUsedCoinsResponse
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.ProviderResponse

interface CustomerCardQueryApi {
    suspend fun getCollectedCoins(cardId: String): CollectedCoinsResponse
    fun getCollectedCoinsJava(cardId: String): CollectedCoinsResponse
    suspend fun getUsedCoins(cardId: String): GetUsedCoinsResponse
    fun getUsedCoinsJava(cardId: String): GetUsedCoinsResponse
    suspend fun getProvider(customerId: String): ProviderResponse
    fun getProviderJava(customerId: String): ProviderResponse
    suspend fun getCustomerCard(customerId: String, cardId: String): GetCustomerCardResponse
    fun getCustomerCardJava(customerId: String, cardId: String): GetCustomerCardResponse
}
