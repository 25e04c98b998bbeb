package com.tormetra.android.pos.repository;

import com.tormetra.android.pos.wicloud.di.WicloudApiServiceFactory;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CollectedCoinGroup;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCard;
import com.tormetra.android.pos.wicloud.model.loyaltycard.Provider;
import com.tormetra.android.pos.wicloud.model.loyaltycard.TransactionInput;
import com.tormetra.android.pos.wicloud.service.LoyaltyCardApi;
import com.tormetra.android.pos.wicloud.service.v2.controller.LoyaltyCardControllerHelper;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.Productorderitem;
import com.tormetra.base.pojo.system.Businesscasetype;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import java9.util.concurrent.CompletableFuture;

/**
 * Loyalty cards of the customers at wicloud (the customer is this till's wicloud customer): cards
 * looked up and created, the provider's card types, and the coins a sale earns collected on the card
 * (and cancelled with the sale).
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

    /**
     * Collects the coins the recorded sale earns on the card (its positions as bought) and
     * completes with their number.
     */
    public CompletableFuture<Integer> collectCoins(Productorder order, CustomerCard card) {
        List<TransactionInput> buys = new ArrayList<>();
        for (Productorderitem item : order.getOrderItems()) {
            TransactionInput buy = new TransactionInput();
            buy.setAmount(item.getQuantity() != null ? item.getQuantity() : 1);
            buy.setCurrencyAmount(item.getTotal());
            buy.setBusinesscasetypeId(item.getBusinesscasetype_id() != null ? item.getBusinesscasetype_id() : Businesscasetype.UMSATZ.getId());
            buy.setExternalId(item.getPackingunit_id() != null ? String.valueOf(item.getPackingunit_id()) : null);
            buy.setReceiptItemNumber((int) item.getItemidx() + 1);
            buy.setReceiptItemText(item.getReceipttext() != null ? item.getReceipttext() : item.getProductname());
            buy.setVoucherCode(item.getVouchercode());
            buy.setVoucherId(item.getVoucherid());
            buys.add(buy);
        }
        CompletableFuture<Integer> cf = new CompletableFuture<>();
        try {
            api().collectCoins(cf, preferencesRepository.getCustomerTag(), card.getId(), order.getDeliverydate(),
                    (int) preferencesRepository.getCashdesknumber(), order.getReceiptnumber().intValue(), (int) order.getLocation_id(), null, buys);
        } catch (RuntimeException e) {
            cf.completeExceptionally(e);
        }
        return cf;
    }

    /**
     * Cancels the coins the sale of the cash desk number and receipt number collected on the card
     * and completes with their number (0: the card holds no coins of that receipt).
     */
    public CompletableFuture<Integer> cancelCoins(CustomerCard card, long cashdesknumber, long receiptnumber) {
        return getCustomerCard(card.getCardId(), true).thenCompose(withHistory -> {
            int coins = 0;
            for (CollectedCoinGroup group : withHistory != null ? withHistory.getCollectedCoinGroups() : new ArrayList<CollectedCoinGroup>()) {
                if (group.getCashdeskNumber() == cashdesknumber && group.getReceiptNumber() == receiptnumber) {
                    coins += group.getCoinSum();
                }
            }
            int collected = coins;
            CompletableFuture<Boolean> cf = new CompletableFuture<>();
            try {
                api().cancelCoins(cf, preferencesRepository.getCustomerTag(), card.getId(), (int) cashdesknumber, (int) receiptnumber);
            } catch (RuntimeException e) {
                cf.completeExceptionally(e);
            }
            return cf.thenApply(cancelled -> Boolean.TRUE.equals(cancelled) ? collected : 0);
        });
    }
}
