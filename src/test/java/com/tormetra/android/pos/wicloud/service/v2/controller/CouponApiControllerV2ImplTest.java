/*
 * Tests the coupon controller against a WicloudFixture whose server state each test seeds. Setup
 * seeds a coins currency and a 10-coin coupon template, then creates card 4711 through the loyalty
 * controller and collects coins on it. That leaves the card enough coins for the 10-coin template
 * but not for the 100-coin one. Every controller call takes a CompletableFuture and completes it,
 * and await wraps that pattern so each step runs in order. A failure surfaces as a
 * CompletionException from join.
 */
package com.tormetra.android.pos.wicloud.service.v2.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tormetra.android.pos.wicloud.model.coupon.Constants;
import com.tormetra.android.pos.wicloud.model.coupon.Coupon;
import com.tormetra.android.pos.wicloud.model.coupon.CouponTemplate;
import com.tormetra.android.pos.wicloud.model.coupon.ReserveCouponsResult;
import com.tormetra.android.pos.wicloud.model.coupon.UnuseCouponInput;
import com.tormetra.android.pos.wicloud.model.coupon.UnuseCouponsResult;
import com.tormetra.android.pos.wicloud.model.coupon.UseCouponInput;
import com.tormetra.android.pos.wicloud.model.coupon.UseCouponsResult;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCard;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCardType;
import com.tormetra.android.pos.wicloud.model.loyaltycard.TransactionInput;

import de.tormetra.mobile.wicloud.client.v2.caching.CachingMode;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import java9.util.concurrent.CompletableFuture;
import java9.util.concurrent.CompletionException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.wicloud.WicloudFixture;

@RunWith(RobolectricTestRunner.class)
public class CouponApiControllerV2ImplTest {

    private static final String CUSTOMER = WicloudFixture.CUSTOMER;

    private WicloudFixture wicloud;
    private CouponApiControllerV2Impl coupons;
    private CustomerCard card;

    @Before
    public void setUp() throws Exception {
        wicloud = new WicloudFixture(RuntimeEnvironment.getApplication(), "wicloud-test", CachingMode.None.INSTANCE);
        wicloud.register();
        // The currency is added under Constants.CURRENCY_COINS_ABBR, the same abbreviation
        // createCoupon is given, so coupons are bought in this currency.
        wicloud.server.state().addCurrency(CUSTOMER, "coins", "Punkte", Constants.CURRENCY_COINS_ABBR, null);
        // The 10 needed coins are checked again through getCouponTemplates and as the created
        // coupon's coin value.
        wicloud.server.state().addCouponTemplate(CUSTOMER, "template-1", "5 € Gutschein", 10, 5.0);
        coupons = new CouponApiControllerV2Impl(wicloud.client);
        LoyaltyCardControllerV2Impl loyalty = new LoyaltyCardControllerV2Impl(wicloud.client);
        CustomerCard newCard = new CustomerCard();
        newCard.setType(CustomerCardType.CUSTOMER);
        newCard.setCardId("4711");
        // The created card is kept in a field, because both tests buy coupons on its server id.
        card = await(cf -> loyalty.createCustomerCard(cf, CUSTOMER, newCard));
        TransactionInput buy = new TransactionInput();
        buy.setCurrencyAmount(25);
        // The cast pins T to Integer. The result is discarded, so there is no target type, and T
        // would otherwise be inferred as Object, which does not match collectCoins'
        // CompletableFuture<Integer> parameter.
        await((Consumer<CompletableFuture<Integer>>) cf -> loyalty.collectCoins(cf, CUSTOMER, card.getId(), 1718000000000L, 1, 1, null, null,
                Collections.singletonList(buy)));
    }

    @After
    public void tearDown() throws Exception {
        wicloud.close();
    }

    /**
     * Creates the future, hands it to the call and blocks on join.
     */
    private static <T> T await(Consumer<CompletableFuture<T>> call) {
        CompletableFuture<T> cf = new CompletableFuture<>();
        call.accept(cf);
        return cf.join();
    }

    @Test
    public void couponBoughtWithCoinsIsReservedUsedAndUnused() {
        List<CouponTemplate> templates = await(cf -> coupons.getCouponTemplates(cf, CUSTOMER));
        assertEquals(10, templates.get(0).getNeededCoins());

        Coupon coupon = await(cf -> coupons.createCoupon(cf, CUSTOMER, 7, templates.get(0), card.getId(), Constants.CURRENCY_COINS_ABBR));
        assertEquals(10, coupon.getCoinsValue());
        // The new coupon must be the first one listed for the card. The cast fixes T because the
        // result is only used in a chained call.
        assertEquals(coupon.getId(), await((Consumer<CompletableFuture<List<Coupon>>>) cf -> coupons.getCouponsByCustomerCard(cf, card.getId())).get(0).getId());

        // The explicit type witness lets getSucceeded be called on the result. Reserving an
        // unreserved coupon lands in succeeded.
        assertEquals(1, CouponApiControllerV2ImplTest.<ReserveCouponsResult>await(cf -> coupons.reserveCoupons(cf, Collections.singletonList(coupon.getId()))).getSucceeded().size());
        // Reserving the same coupon again is reported under failed rather than succeeded.
        assertEquals(1, CouponApiControllerV2ImplTest.<ReserveCouponsResult>await(cf -> coupons.reserveCoupons(cf, Collections.singletonList(coupon.getId()))).getFailed().size());
        UseCouponInput use = new UseCouponInput();
        use.setCouponId(coupon.getId());
        use.setLocationId(7);
        use.setReceiptNumber(18);
        use.setUsedCouponItems(Collections.emptyList());
        UseCouponsResult used = await(cf -> coupons.useCoupons(cf, Collections.singletonList(use)));
        // The used coupon is matched by its service coupon number, not its id.
        assertEquals(coupon.getServiceCouponNumber(), used.getSucceeded().get(0).getServiceCouponNumber());
        // A used coupon no longer appears among the card's coupons.
        assertTrue(await((Consumer<CompletableFuture<List<Coupon>>>) cf -> coupons.getCouponsByCustomerCard(cf, card.getId())).isEmpty());

        UnuseCouponInput unuse = new UnuseCouponInput();
        unuse.setCouponId(coupon.getId());
        unuse.setLocationId(7);
        unuse.setUsedCouponItems(Collections.emptyList());
        // Unusing reverses the use: the coupon is listed on the card again.
        assertEquals(1, CouponApiControllerV2ImplTest.<UnuseCouponsResult>await(cf -> coupons.unuseCoupons(cf, Collections.singletonList(unuse))).getSucceeded().size());
        assertEquals(1, await((Consumer<CompletableFuture<List<Coupon>>>) cf -> coupons.getCouponsByCustomerCard(cf, card.getId())).size());
    }

    @Test
    public void couponForMoreCoinsThanTheCardHasIsRefused() {
        wicloud.server.state().addCouponTemplate(CUSTOMER, "template-2", "50 € Gutschein", 100, 50.0);
        // Only the id is set here. The 100 needed coins belong to template-2, seeded just above.
        CouponTemplate expensive = new CouponTemplate();
        expensive.setId("template-2");
        CompletableFuture<Coupon> coupon = new CompletableFuture<>();
        coupons.createCoupon(coupon, CUSTOMER, 7, expensive, card.getId(), Constants.CURRENCY_COINS_ABBR);
        try {
            coupon.join();
            // AssertionError is not a CompletionException, so it escapes the catch and fails the
            // test if join returns normally.
            throw new AssertionError("expected a failure");
        } catch (CompletionException e) {
            // The server's refusal text arrives as the message of the wrapped cause.
            assertTrue(e.getCause().getMessage().contains("Nicht genug Punkte"));
        }
    }
}
