/*
 * Serves loyalty-card calls over WicloudClientV2: providers, customer cards, and collecting,
 * calculating, cancelling and spending coins. Each method runs its client calls as a lambda inside
 * WicloudCalls.run, checks every response's error before using its data, and maps results with the
 * methods inherited from LoyaltyCardControllerHelper. Card history comes from three further
 * requests made after the card itself is loaded, one of them through a CouponApiControllerV2Impl
 * built over the same client.
 */
package com.tormetra.android.pos.wicloud.service.v2.controller;

import com.apollographql.apollo.api.Optional;
import com.tormetra.android.pos.exception.LoyaltyCardException;
import com.tormetra.android.pos.wicloud.model.coupon.Coupon;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCard;
import com.tormetra.android.pos.wicloud.model.loyaltycard.Provider;
import com.tormetra.android.pos.wicloud.model.loyaltycard.TransactionInput;
import com.tormetra.android.pos.wicloud.service.CouponApi;
import com.tormetra.android.pos.wicloud.service.LoyaltyCardApi;

import de.tormetra.mobile.wicloud.client.v2.api.WicloudClientV2;
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CollectCoinsResponse;
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CollectedCoinsResponse;
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CustomerCardResponse;
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CustomerCardTypeExternal;
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.GetCustomerCardResponse;
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.GetUsedCoinsResponse;
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.ProviderResponse;
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.TransactionQueryInput;
import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError;

import java.util.Collections;
import java.util.List;

import java9.util.concurrent.CompletableFuture;

/**
 * Loyalty cards and coins over the wicloud V2 client, mapped to the app's objects by
 * LoyaltyCardControllerHelper. A response with an error fails the future with a
 * LoyaltyCardException that carries the server's message.
 */
public class LoyaltyCardControllerV2Impl extends LoyaltyCardControllerHelper implements LoyaltyCardApi {

    private static final String LOGTAG = LoyaltyCardControllerV2Impl.class.getName();

    private final WicloudClientV2 client;
    private final CouponApi couponApi;

    public LoyaltyCardControllerV2Impl(WicloudClientV2 client) {
        this.client = client;
        // Built here rather than injected, so the coupon lookups for card history go through this
        // controller's client.
        this.couponApi = new CouponApiControllerV2Impl(client);
    }

    /**
     * A null error counts as success; a flagged error throws with the server's message.
     */
    private static void check(WicloudError error) throws LoyaltyCardException {
        if (error != null && error.getHasError()) {
            throw new LoyaltyCardException(error.getErrMsg());
        }
    }

    @Override
    public void getProvider(CompletableFuture<Provider> cf, String customerId) {
        WicloudCalls.run(LOGTAG, cf, () -> {
            ProviderResponse response = client.getProviderJava(customerId);
            check(response.getError());
            return toPojo(customerId, response.getData());
        });
    }

    @Override
    public void getCustomerCard(CompletableFuture<CustomerCard> cf, String customerId, String cardId, boolean withHistory) {
        WicloudCalls.run(LOGTAG, cf, () -> {
            // The card must load first, because every history request needs its id. When
            // withHistory is false or no card is found, only the card is returned.
            GetCustomerCardResponse response = client.getCustomerCardJava(customerId, cardId);
            check(response.getError());
            CustomerCard card = toPojo(customerId, response.getData());
            if (card != null && withHistory) {
                CollectedCoinsResponse collected = client.getCollectedCoinsJava(card.getId());
                check(collected.getError());
                // Collected coins are mapped and then grouped before being stored on the card.
                card.setCollectedCoinGroups(group(mapCollectedCoins(collected.getData())));
                GetUsedCoinsResponse used = client.getUsedCoinsJava(card.getId());
                check(used.getError());
                card.setUsedCoins(mapUsedCoins(used.getData()));
                CompletableFuture<List<Coupon>> coupons = new CompletableFuture<>();
                // The coupon future is joined on this thread. If it fails, join throws a
                // CompletionException that ends this lambda too, so the card is never returned
                // without its coupons.
                couponApi.getCouponsByCustomerCard(coupons, card.getId());
                card.setCoupons(coupons.join());
            }
            return card;
        });
    }

    @Override
    public void createCustomerCard(CompletableFuture<CustomerCard> cf, String customerId, CustomerCard card) {
        WicloudCalls.run(LOGTAG, cf, () -> {
            // The card type maps by enum constant name; year of birth, gender and zip go as Apollo
            // Optionals and are absent when null.
            CustomerCardResponse response = client.createCustomerCardJava(customerId, CustomerCardTypeExternal.valueOf(card.getType().name()),
                    card.getCardId(), Optional.presentIfNotNull(card.getYearOfBirth()), Optional.presentIfNotNull(getGenderEnum(card.getGender())),
                    Optional.presentIfNotNull(card.getZip()), card.isPractisemode());
            check(response.getError());
            CustomerCard created = toPojo(response.getData());
            // The result takes the type of the card that was requested.
            created.setType(card.getType());
            return created;
        });
    }

    @Override
    public void collectCoins(CompletableFuture<Integer> cf, String customerId, String customerCardId, long receiptDate, int cashdeskNumber,
                             int receiptNumber, Integer locationId, String onlineReceiptRef, List<TransactionInput> buys) {
        WicloudCalls.run(LOGTAG, cf, () -> {
            // The receipt date is converted by toISO8601UTCSeconds before sending; the location
            // and online receipt reference are sent as absent when null.
            CollectCoinsResponse response = client.collectCoinsJava(customerCardId, customerId, toISO8601UTCSeconds(receiptDate), cashdeskNumber,
                    receiptNumber, Optional.presentIfNotNull(locationId), Optional.presentIfNotNull(onlineReceiptRef), inputs(buys));
            check(response.getError());
            // The returned integer is whatever sumCoins makes of the response data.
            return sumCoins(response.getData());
        });
    }

    @Override
    public void coinCalculation(CompletableFuture<Integer> cf, String customerId, List<TransactionInput> buys) {
        WicloudCalls.run(LOGTAG, cf, () -> {
            de.tormetra.mobile.wicloud.client.v2.models.loyalty.CoinCalculationResponse response = client.coinCalculationJava(customerId, inputs(buys));
            check(response.getError());
            // Returns the server's calculated number unchanged.
            return response.getData();
        });
    }

    @Override
    public void cancelCoins(CompletableFuture<Boolean> cf, String customerId, String customerCardId, int cashdeskNumber, int receiptNumber) {
        WicloudCalls.run(LOGTAG, cf, () -> {
            de.tormetra.mobile.wicloud.client.v2.models.loyalty.CancelCoinsResponse response =
                    client.cancelCoinsJava(customerCardId, customerId, cashdeskNumber, receiptNumber);
            check(response.getError());
            return response.getData();
        });
    }

    @Override
    public void useCoins(CompletableFuture<Integer> cf, String customerId, String customerCardId, int amount) {
        WicloudCalls.run(LOGTAG, cf, () -> {
            de.tormetra.mobile.wicloud.client.v2.models.loyalty.UseCoinsResponse response = client.useCoinsJava(customerCardId, customerId, amount);
            check(response.getError());
            // Only the coin field of the response data is returned.
            return response.getData().getCoin();
        });
    }

    private List<TransactionQueryInput> inputs(List<TransactionInput> buys) {
        // Guards against a null mapping, so the client always receives a list, which is empty when
        // the mapping yields null.
        List<TransactionQueryInput> inputs = mapTransactionInputs(buys);
        return inputs != null ? inputs : Collections.emptyList();
    }
}
