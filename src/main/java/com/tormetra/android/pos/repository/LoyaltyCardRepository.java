package com.tormetra.android.pos.repository;

import com.tormetra.android.pos.wicloud.di.WicloudApiServiceFactory;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCard;
import com.tormetra.android.pos.wicloud.model.loyaltycard.Provider;
import com.tormetra.android.pos.wicloud.service.LoyaltyCardApi;
import com.tormetra.android.pos.wicloud.service.v2.controller.LoyaltyCardControllerHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

import java9.util.concurrent.CompletableFuture;

/**
 * Loyalty cards of the customers at wicloud (the customer is this till's wicloud customer): cards
 * looked up and created, and the provider's card types.
 */
@Singleton
public class LoyaltyCardRepository {

    private final WicloudApiServiceFactory wicloudApiServiceFactory;
    private final WicashPreferencesRepository preferencesRepository;
    private final LoyaltyCardControllerHelper helper = new LoyaltyCardControllerHelper();

    @Inject
    public LoyaltyCardRepository(WicloudApiServiceFactory wicloudApiServiceFactory, WicashPreferencesRepository preferencesRepository) {
        this.wicloudApiServiceFactory = wicloudApiServiceFactory;
        this.preferencesRepository = preferencesRepository;
    }

    /**
     * Fails when the wicloud service in use offers no loyalty cards.
     */
    private LoyaltyCardApi api() {
        LoyaltyCardApi api = wicloudApiServiceFactory.getWicloudApiService().getLoyaltyCardApi();
        if (api == null) {
            throw new IllegalStateException("Bonuskarten sind mit diesem Wicloud-Dienst nicht verfügbar");
        }
        return api;
    }

    /**
     * Completes with null when the card is unknown; with history it carries its coins and coupons.
     */
    public CompletableFuture<CustomerCard> getCustomerCard(String cardId, boolean withHistory) {
        CompletableFuture<CustomerCard> cf = new CompletableFuture<>();
        try {
            api().getCustomerCard(cf, preferencesRepository.getCustomerTag(), cardId, withHistory);
        } catch (RuntimeException e) {
            cf.completeExceptionally(e);
        }
        return cf;
    }

    public CompletableFuture<CustomerCard> getCustomerCardSimple(String cardId) {
        return getCustomerCard(cardId, false);
    }

    public CompletableFuture<CustomerCard> getCustomerCardWithoutHistory(String cardId) {
        return getCustomerCard(cardId, false);
    }

    public CompletableFuture<Provider> getProvider() {
        CompletableFuture<Provider> cf = new CompletableFuture<>();
        try {
            api().getProvider(cf, preferencesRepository.getCustomerTag());
        } catch (RuntimeException e) {
            cf.completeExceptionally(e);
        }
        return cf;
    }

    public CompletableFuture<CustomerCard> createCustomercard(CustomerCard card) {
        CompletableFuture<CustomerCard> cf = new CompletableFuture<>();
        try {
            api().createCustomerCard(cf, preferencesRepository.getCustomerTag(), card);
        } catch (RuntimeException e) {
            cf.completeExceptionally(e);
        }
        return cf;
    }

    /**
     * Gender ids 1 divers, 2 weiblich, 3 männlich; anything else "keine Angabe".
     */
    public String getGenderLabel(Integer gender) {
        return helper.getGenderLabel(gender);
    }
}
