package com.tormetra.android.pos.repository;

import com.tormetra.android.pos.wicloud.di.WicloudApiServiceFactory;
import com.tormetra.android.pos.wicloud.model.coupon.Constants;
import com.tormetra.android.pos.wicloud.model.coupon.Coupon;
import com.tormetra.android.pos.wicloud.model.coupon.CouponTemplate;
import com.tormetra.android.pos.wicloud.model.coupon.UnuseCouponInput;
import com.tormetra.android.pos.wicloud.model.coupon.UnuseCouponsResult;
import com.tormetra.android.pos.wicloud.model.coupon.UseCouponInput;
import com.tormetra.android.pos.wicloud.model.coupon.UseCouponsResult;
import com.tormetra.android.pos.wicloud.model.coupon.UsedCouponItemInput;
import com.tormetra.android.pos.wicloud.service.CouponApi;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.Productordercancellation;
import com.tormetra.base.pojo.Productorderitem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import java9.util.concurrent.CompletableFuture;

/**
 * Coupons of this till's wicloud customer: the templates bought with coins, coupons bought for a
 * card at this till's location, those of a card, the ones redeemed in a sale marked as used and
 * those of a cancelled sale as unused again.
 */
@Singleton
public class CouponRepository {

    private final WicloudApiServiceFactory wicloudApiServiceFactory;
    private final WicashPreferencesRepository preferencesRepository;

    @Inject
    public CouponRepository(WicloudApiServiceFactory wicloudApiServiceFactory, WicashPreferencesRepository preferencesRepository) {
        this.wicloudApiServiceFactory = wicloudApiServiceFactory;
        this.preferencesRepository = preferencesRepository;
    }

    /**
     * Fails when the wicloud service in use offers no coupons.
     */
    private CouponApi api() {
        CouponApi api = wicloudApiServiceFactory.getWicloudApiService().getCouponApi();
        if (api == null) {
            throw new IllegalStateException("Gutscheine sind mit diesem Wicloud-Dienst nicht verfügbar");
        }
        return api;
    }

    public CompletableFuture<List<CouponTemplate>> couponTemplates() {
        CompletableFuture<List<CouponTemplate>> cf = new CompletableFuture<>();
        try {
            api().getCouponTemplates(cf, preferencesRepository.getCustomerTag());
        } catch (RuntimeException e) {
            cf.completeExceptionally(e);
        }
        return cf;
    }

    /**
     * Buys a coupon of the template for the card (its wicloud id), paid with the card's coins.
     */
    public CompletableFuture<Coupon> createCoupon(CouponTemplate template, String customerCardId) {
        CompletableFuture<Coupon> cf = new CompletableFuture<>();
        try {
            api().createCoupon(cf, preferencesRepository.getCustomerTag(), (int) preferencesRepository.getLocationId(), template,
                    customerCardId, Constants.CURRENCY_COINS_ABBR);
        } catch (RuntimeException e) {
            cf.completeExceptionally(e);
        }
        return cf;
    }

    /**
     * The valid, unused coupons of the card.
     */
    public CompletableFuture<List<Coupon>> getCouponsByCustomerCard(String customerCardId) {
        CompletableFuture<List<Coupon>> cf = new CompletableFuture<>();
        try {
            api().getCouponsByCustomerCard(cf, customerCardId);
        } catch (RuntimeException e) {
            cf.completeExceptionally(e);
        }
        return cf;
    }

    /**
     * Marks the coupons redeemed in the recorded sale (its items from the coupon service) as used;
     * completes with null when the sale redeemed none.
     */
    public CompletableFuture<UseCouponsResult> useCoupons(Productorder order) {
        Map<String, UseCouponInput> inputByCoupon = new LinkedHashMap<>();
        for (Productorderitem item : order.getOrderItems()) {
            if (item.isBelongsToVoucher() && item.getVoucherid() != null) {
                UseCouponInput input = inputByCoupon.get(item.getVoucherid());
                if (input == null) {
                    input = new UseCouponInput();
                    input.setCouponId(item.getVoucherid());
                    input.setLocationId((int) order.getLocation_id());
                    input.setReceiptNumber(order.getReceiptnumber().intValue());
                    input.setSalesPersonId((int) order.getPerson_id());
                    input.setClientSerial(preferencesRepository.getCashdeskSerialnumber());
                    input.setUsedCouponItems(new ArrayList<>());
                    inputByCoupon.put(item.getVoucherid(), input);
                }
                input.getUsedCouponItems().add(usedItem(item, order));
            }
        }
        List<UseCouponInput> inputs = new ArrayList<>(inputByCoupon.values());
        if (inputs.isEmpty()) {
            return CompletableFuture.completedFuture(null);
        }
        CompletableFuture<UseCouponsResult> cf = new CompletableFuture<>();
        try {
            api().useCoupons(cf, inputs);
        } catch (RuntimeException e) {
            cf.completeExceptionally(e);
        }
        return cf;
    }

    /**
     * Marks the coupons redeemed in the cancelled sale as unused again: those of the items cancelled
     * (a coupon kept in what is left of the sale stays used). The cancellation carries the cancelled
     * sale, the cancellation order and what is left (or null); completes with null when none.
     */
    public CompletableFuture<UnuseCouponsResult> unuseCoupons(Productordercancellation cancellation) {
        Productorder order = cancellation.getCancelledOrder();
        List<UnuseCouponInput> inputs = new ArrayList<>();
        for (Map.Entry<String, List<Productorderitem>> coupon : cancellation.getCanceledItemsGroupedByVoucherid(null).entrySet()) {
            List<UsedCouponItemInput> items = new ArrayList<>();
            for (Productorderitem item : coupon.getValue()) {
                items.add(usedItem(item, order));
            }
            UnuseCouponInput input = new UnuseCouponInput();
            input.setCouponId(coupon.getKey());
            input.setLocationId((int) order.getLocation_id());
            input.setSalesPersonId((int) cancellation.getCancellationOrder().getPerson_id());
            input.setUsedCouponItems(items);
            inputs.add(input);
        }
        if (inputs.isEmpty()) {
            return CompletableFuture.completedFuture(null);
        }
        CompletableFuture<UnuseCouponsResult> cf = new CompletableFuture<>();
        try {
            api().unuseCoupons(cf, inputs);
        } catch (RuntimeException e) {
            cf.completeExceptionally(e);
        }
        return cf;
    }

    /**
     * The sale's item (a coupon's line) as the coupon service takes it.
     */
    private static UsedCouponItemInput usedItem(Productorderitem item, Productorder order) {
        UsedCouponItemInput used = new UsedCouponItemInput();
        used.setExternalId(item.getPackingunit_id() != null ? String.valueOf(item.getPackingunit_id()) : item.getVouchercode());
        used.setReceiptItemNumber((int) item.getItemidx() + 1);
        used.setReceiptItemText(item.getReceipttext());
        used.setTotal(item.getTotal());
        used.setVatAmount(item.getVatamount());
        used.setVatValue(item.getVatvalue());
        used.setCurrencyISO(order.getCurrencyisocode());
        return used;
    }
}
