package com.tormetra.android.pos.wicloud.service;

import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCard;
import com.tormetra.android.pos.wicloud.model.loyaltycard.Provider;
import com.tormetra.android.pos.wicloud.model.loyaltycard.TransactionInput;

import java.util.List;

import java9.util.concurrent.CompletableFuture;

/**
 * Loyalty cards and their coins. Each call returns at once; the result or the failure (a
 * LoyaltyCardException with the server's message) arrives through the given future.
 */
public interface LoyaltyCardApi extends IWicloudModuleApi {
    void getProvider(CompletableFuture<Provider> cf, String customerId);

    /**
     * Completes with null when the card is unknown. With history the card also carries its collected
     * coin groups, used coins and open coupons.
     */
    void getCustomerCard(CompletableFuture<CustomerCard> cf, String customerId, String cardId, boolean withHistory);

    void createCustomerCard(CompletableFuture<CustomerCard> cf, String customerId, CustomerCard card);

    /**
     * Completes with the number of coins credited for the receipt.
     */
    void collectCoins(CompletableFuture<Integer> cf, String customerId, String customerCardId, long receiptDate, int cashdeskNumber, int receiptNumber, Integer locationId, String onlineReceiptRef, List<TransactionInput> buys);

    void coinCalculation(CompletableFuture<Integer> cf, String customerId, List<TransactionInput> buys);

    void cancelCoins(CompletableFuture<Boolean> cf, String customerId, String customerCardId, int cashdeskNumber, int receiptNumber);

    /**
     * Completes with the coins used.
     */
    void useCoins(CompletableFuture<Integer> cf, String customerId, String customerCardId, int amount);
}
