/*
 * Robolectric tests of LoyaltyCardActivity against the wicloud state held by PosTestEnvironment;
 * setUp gives the customer a loyalty provider, a coins currency and a 10-coin coupon template.
 * Cards and coupons are prepared through the same V2 controllers, with each call awaited on a
 * CompletableFuture. The activity is then opened with or without a card id. The screen's calls
 * finish asynchronously, so each test waits with idleUntil for the state it checks. Assertions
 * read the coins label, the list adapter's items, the latest AlertDialog and the server state
 * afterwards.
 */
package com.tormetra.android.pos.view.activities;

import static com.tormetra.android.pos.PosTestEnvironment.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.wicloud.model.coupon.Constants;
import com.tormetra.android.pos.wicloud.model.coupon.Coupon;
import com.tormetra.android.pos.wicloud.model.coupon.CouponTemplate;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCard;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCardType;
import com.tormetra.android.pos.wicloud.model.loyaltycard.TransactionInput;
import com.tormetra.android.pos.wicloud.service.v2.controller.CouponApiControllerV2Impl;
import com.tormetra.android.pos.wicloud.service.v2.controller.LoyaltyCardControllerV2Impl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import de.tormetra.kmp.core.shared.ui.WiKMPUiCore;
import java9.util.concurrent.CompletableFuture;

/**
 * The loyalty card screen against the wicloud stand-in: a customer with a loyalty provider, coins
 * paying for coupons, and cards as the back office or an earlier sale left them.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyCardActivityTest {

    private static final String CUSTOMER = PosTestEnvironment.CUSTOMER;

    private PosTestEnvironment env;
    private LoyaltyCardControllerV2Impl loyalty;
    private CouponApiControllerV2Impl coupons;

    @Before
    public void setUp() throws Exception {
        env = new PosTestEnvironment();
        env.registerAtWicloud();
        env.booth(7, "Hofladen", true);
        env.wicloud.state().addProvider(CUSTOMER, "Treuepunkte", true, false, "template-c", "template-e");
        env.wicloud.state().addCurrency(CUSTOMER, "coins", "Punkte", Constants.CURRENCY_COINS_ABBR, null);
        // The 10 and 5.0 appear as "(10 Punkte)" in the chooser and as the "5 € Gutschein" label;
        // buying one takes a card from 25 to 15 coins.
        env.wicloud.state().addCouponTemplate(CUSTOMER, "template-1", "5 € Gutschein", 10, 5.0);
        loyalty = new LoyaltyCardControllerV2Impl(WiKMPUiCore.INSTANCE.getWicloudClient());
        coupons = new CouponApiControllerV2Impl(WiKMPUiCore.INSTANCE.getWicloudClient());
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    /**
     * join blocks until the controller completes the future; a failed call surfaces as an
     * exception from join and fails the test.
     */
    private static <T> T await(Consumer<CompletableFuture<T>> call) {
        CompletableFuture<T> cf = new CompletableFuture<>();
        call.accept(cf);
        return cf.join();
    }

    /** A card on which a sale of 25 € collected 25 coins. */
    private CustomerCard cardWithCoins(String number) {
        CustomerCard newCard = new CustomerCard();
        newCard.setType(CustomerCardType.CUSTOMER);
        newCard.setCardId(number);
        CustomerCard card = await(cf -> loyalty.createCustomerCard(cf, CUSTOMER, newCard));
        TransactionInput buy = new TransactionInput();
        // One item with a currency amount of 25 earns the card 25 coins.
        buy.setAmount(1);
        buy.setCurrencyAmount(25);
        // The explicit type argument is needed because T cannot be inferred from the lambda alone;
        // the 17 reappears as "(Bon 17)" in the history row.
        LoyaltyCardActivityTest.<Integer>await(cf -> loyalty.collectCoins(cf, CUSTOMER, card.getId(), 1718000000000L, 1, 17, 7, null,
                Collections.singletonList(buy)));
        return card;
    }

    private LoyaltyCardActivity open(String cardId) {
        Intent intent = new Intent(env.app, LoyaltyCardActivity.class);
        // Without the extra, the screen opens empty and waits for a search.
        if (cardId != null) {
            intent.putExtra(LoyaltyCardActivity.EXTRA_CARD_ID, cardId);
        }
        return Robolectric.buildActivity(LoyaltyCardActivity.class, intent).setup().get();
    }

    private static void search(LoyaltyCardActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.loyalty_card_code)).setText(code);
        activity.findViewById(R.id.loyalty_card_search_btn).performClick();
    }

    private static String coins(LoyaltyCardActivity activity) {
        return ((TextView) activity.findViewById(R.id.loyalty_card_coins)).getText().toString();
    }

    private static String row(LoyaltyCardActivity activity, int position) {
        return ((ListView) activity.findViewById(R.id.loyalty_card_list)).getAdapter().getItem(position).toString();
    }

    private static String latestErrorMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no dialog has been shown yet, which lets the idleUntil conditions poll safely.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void scannedCardIsShownWithCoinsHistoryAndCoupons() throws Exception {
        CustomerCard card = cardWithCoins("4711");
        CouponTemplate template = LoyaltyCardActivityTest.<List<CouponTemplate>>await(cf -> coupons.getCouponTemplates(cf, CUSTOMER)).get(0);
        // The coupon is paid in coins, so the card holds 25 - 10 = 15 coins when the screen shows
        // it.
        Coupon coupon = await(cf -> coupons.createCoupon(cf, CUSTOMER, 7, template, card.getId(), Constants.CURRENCY_COINS_ABBR));

        LoyaltyCardActivity activity = open(null);
        search(activity, "4711");
        idleUntil(() -> activity.findViewById(R.id.loyalty_card_info_layout).getVisibility() == View.VISIBLE);

        assertEquals("Punkte: 15", coins(activity));
        assertTrue(((TextView) activity.findViewById(R.id.loyalty_card_info)).getText().toString().startsWith("Kundenkarte 4711"));
        // The first history row is the 25-coin collection from cardWithCoins.
        assertTrue(row(activity, 0).contains("+25 (Bon 17)"));
        // The toggle switches the list from history to coupons; the wait ends once the coupon's
        // code is listed.
        activity.findViewById(R.id.loyalty_card_toggle_btn).performClick();
        idleUntil(() -> row(activity, 0).contains(coupon.getCouponCode()));
        assertEquals("5 € Gutschein, Code " + coupon.getCouponCode(), row(activity, 0));
    }

    @Test
    public void unknownCardIsCreatedWithTypeGenderYearOfBirthAndZip() throws Exception {
        LoyaltyCardActivity activity = open(null);
        search(activity, "4800");
        idleUntil(() -> activity.findViewById(R.id.loyalty_card_create_layout).getVisibility() == View.VISIBLE);
        assertTrue(activity.findViewById(R.id.loyalty_card_type_customer).isEnabled());
        assertTrue(!activity.findViewById(R.id.loyalty_card_type_employee).isEnabled());

        ((Spinner) activity.findViewById(R.id.loyalty_card_gender)).setSelection(2);
        ((EditText) activity.findViewById(R.id.loyalty_card_year_of_birth)).setText("1980");
        ((EditText) activity.findViewById(R.id.loyalty_card_zip)).setText("12345");
        activity.findViewById(R.id.loyalty_card_save_btn).performClick();
        idleUntil(() -> activity.findViewById(R.id.loyalty_card_info_layout).getVisibility() == View.VISIBLE);

        // A newly created card starts with no coins.
        assertEquals("Punkte: 0", coins(activity));
        CustomerCard stored = await(cf -> loyalty.getCustomerCard(cf, CUSTOMER, "4800", false));
        assertEquals(CustomerCardType.CUSTOMER, stored.getType());
        assertEquals(Integer.valueOf(2), stored.getGender());
        assertEquals(Integer.valueOf(1980), stored.getYearOfBirth());
        assertEquals(Integer.valueOf(12345), stored.getZip());
    }

    @Test
    public void couponTemplatesAreListedAndACouponIsBoughtWithCoins() throws Exception {
        CustomerCard card = cardWithCoins("4712");
        LoyaltyCardActivity activity = open("4712");
        idleUntil(() -> activity.findViewById(R.id.loyalty_card_info_layout).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.loyalty_card_buy_coupon_btn).performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog chooser = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("5 € Gutschein (10 Punkte)", chooser.getItems()[0].toString());
        chooser.clickOnItem(0);
        // The purchase is done once the label drops from 25 to 15.
        idleUntil(() -> "Punkte: 15".equals(coins(activity)));

        assertEquals("Punkte: 15", coins(activity));
        // Exactly one coupon now belongs to the card.
        assertEquals(1, LoyaltyCardActivityTest.<List<Coupon>>await(cf -> coupons.getCouponsByCustomerCard(cf, card.getId())).size());
    }

    @Test
    public void couponForMoreCoinsThanTheCardHasShowsTheServersRefusal() throws Exception {
        // This template costs 100 coins, while the card holds only 25.
        env.wicloud.state().addCouponTemplate(CUSTOMER, "template-2", "50 € Gutschein", 100, 50.0);
        cardWithCoins("4713");
        LoyaltyCardActivity activity = open("4713");
        idleUntil(() -> activity.findViewById(R.id.loyalty_card_info_layout).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.loyalty_card_buy_coupon_btn).performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog chooser = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The order of the chooser's items is not fixed, so the index of the expensive one is
        // looked up.
        int expensive = "50 € Gutschein (100 Punkte)".equals(chooser.getItems()[0].toString()) ? 0 : 1;
        assertEquals("50 € Gutschein (100 Punkte)", chooser.getItems()[expensive].toString());
        chooser.clickOnItem(expensive);
        idleUntil(() -> latestErrorMessage() != null && latestErrorMessage().contains("Nicht genug Punkte"));

        assertTrue(latestErrorMessage().contains("Nicht genug Punkte"));
        // A refused purchase leaves the balance at 25.
        assertEquals("Punkte: 25", coins(activity));
    }

    @Test
    public void serverDownShowsAnErrorAndHidesTheProgress() throws Exception {
        cardWithCoins("4711");
        LoyaltyCardActivity activity = open("4711");
        idleUntil(() -> activity.findViewById(R.id.loyalty_card_info_layout).getVisibility() == View.VISIBLE);
        // With the server closed, every later call from the screen fails.
        env.wicloud.close();
        activity.findViewById(R.id.loyalty_card_buy_coupon_btn).performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Fehler Bonuskarte", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Clears the earlier dialog so that the next wait only ends on a new one.
        ShadowAlertDialog.reset();
        search(activity, "4712");
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertEquals("Fehler Bonuskarte", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // After the failed search the progress is hidden and the create form stays closed, so the
        // error is not mistaken for an unknown card.
        idleUntil(() -> activity.findViewById(R.id.loyalty_card_progress).getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.loyalty_card_progress).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loyalty_card_create_layout).getVisibility());
    }
}
