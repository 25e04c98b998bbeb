/*
 * Robolectric tests of cancelling, from the order history, a sale that collected loyalty coins and
 * redeemed a coupon. setUp registers at wicloud, adds a coin provider, a currency, a 2.0 coupon
 * template and the customer cards 4711 and 4712, and creates a coupon on card 4711. It then sells
 * 5 Birnen at the cash point with card 4711 and that coupon code, pays cash, and checks that 4
 * coins were booked and no coupon is left unused. Last, it opens the history on the first order.
 * The helpers coins and unused read wicloud through the coupon and card controllers by joining
 * their futures, while scanCard and cancelAll drive the history's dialogs. The tests check
 * balances, coupon state, the final dialog message and the printout.
 */
package com.tormetra.android.pos.view.activities;

import static com.tormetra.android.pos.view.activities.CashpointFixture.layout;
import static com.tormetra.android.pos.view.activities.SaleFixture.dialogMessage;
import static com.tormetra.android.pos.view.activities.SaleFixture.printed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.view.fragments.CancellationBasketFragment;
import com.tormetra.android.pos.view.fragments.CashPointFragment;
import com.tormetra.android.pos.view.fragments.dialog.AddVoucherCodeDialog;
import com.tormetra.android.pos.view.fragments.dialog.CancellationReasonDialog;
import com.tormetra.android.pos.view.fragments.dialog.LoyaltyCardScanDialog;
import com.tormetra.android.pos.wicloud.model.coupon.Coupon;
import com.tormetra.android.pos.wicloud.model.coupon.CouponTemplate;
import com.tormetra.android.pos.wicloud.model.coupon.UnuseCouponInput;
import com.tormetra.android.pos.wicloud.model.coupon.UnuseCouponsResult;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCard;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCardType;
import com.tormetra.android.pos.wicloud.service.v2.controller.CouponApiControllerV2Impl;
import com.tormetra.android.pos.wicloud.service.v2.controller.LoyaltyCardControllerV2Impl;
import com.tormetra.base.pojo.Cancellationreason;
import com.tormetra.base.pojo.Productordercancellation;
import com.zebra.zq110.connectivity.BluetoothService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import de.tormetra.kmp.core.shared.ui.WiKMPUiCore;
import java9.util.concurrent.CompletableFuture;

/**
 * Cancelling a sale of 5 Birnen (4,00 €) paid with a 2-€ coupon of the customer's card 4711, which
 * collected the sale's coins (behind the licence check: the session is created here): the card is
 * scanned for the cancellation in the history, its coins of the receipt are cancelled and the
 * coupon is unused at wicloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ProductorderHistoryLoyaltyTest {

    private static final String CUSTOMER = PosTestEnvironment.CUSTOMER;

    private PosTestEnvironment env;
    private CouponApiControllerV2Impl coupons;
    private LoyaltyCardControllerV2Impl cards;
    /**
     * Kept so the tests can compare ids with the coupon shown as unused, and unuse it themselves
     * beforehand.
     */
    private Coupon voucher;
    private ProductorderHistoryActivity history;

    @Before
    public void setUp() throws Exception {
        Locale.setDefault(Locale.GERMANY);
        env = new PosTestEnvironment();
        SaleFixture.insert(env);
        Cancellationreason reason = new Cancellationreason();
        reason.setId(70);
        reason.setDescription("Falsch gebucht");
        env.db().insert(reason);
        env.registerAtWicloud();
        env.wicloud.state().addProvider(CUSTOMER, "Treuepunkte", true, false, null, null);
        env.wicloud.state().addCurrency(CUSTOMER, "coins", "Punkte", "P", null);
        env.wicloud.state().addCouponTemplate(CUSTOMER, "value-2", "Einkaufsgutschein", 0, 2.0);
        // Both controllers use the wicloud client WiKMPUiCore hands out, so the test reads and
        // writes the same wicloud state as the app.
        coupons = new CouponApiControllerV2Impl(WiKMPUiCore.INSTANCE.getWicloudClient());
        cards = new LoyaltyCardControllerV2Impl(WiKMPUiCore.INSTANCE.getWicloudClient());
        CustomerCard card = newCard("4711");
        // Card 4712 never collects coins; the second test scans it for the cancellation.
        newCard("4712");
        CompletableFuture<List<CouponTemplate>> templates = new CompletableFuture<>();
        coupons.getCouponTemplates(templates, CUSTOMER);
        CompletableFuture<Coupon> created = new CompletableFuture<>();
        // The template list holds the single template added above, and the coupon is bound to card
        // 4711 and this booth.
        coupons.createCoupon(created, CUSTOMER, (int) CashpointFixture.BOOTH, templates.join().get(0), card.getId(), "P");
        voucher = created.join();
        CashpointFixture.idle();

        CashpointActivity cashpoint = Robolectric.buildActivity(CashpointActivity.class).setup().get();
        layout(cashpoint);
        // The card is taken before the sale so the sale's coins go to 4711.
        SaleFixture.takeCard(cashpoint, "4711");
        CashPointFragment cashPoint = (CashPointFragment) cashpoint.getSupportFragmentManager().findFragmentByTag(CashPointFragment.FRAGTAG);
        // Typing 5 before tapping Birnen sells five of them, the 4,00 € sale.
        CashpointFixture.type(cashPoint.getBasketFragment(), "5");
        SaleFixture.tap(cashpoint, "Birnen");
        cashpoint.findViewById(R.id.special_functions_btn).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_voucher_code, 0);
        CashpointFixture.idle();
        AddVoucherCodeDialog code = (AddVoucherCodeDialog) cashPoint.getBasketFragment().getChildFragmentManager()
                .findFragmentByTag(AddVoucherCodeDialog.FRAGTAG);
        ((TextInputLayout) code.requireView().findViewById(R.id.textlayout)).getEditText().setText(voucher.getCouponCode());
        code.requireView().findViewById(R.id.add_voucher_code_ok_btn).performClick();
        // The "Gutschein" message shows that the coupon code was accepted before the sale is paid.
        PosTestEnvironment.idleUntil(() -> String.valueOf(dialogMessage()).startsWith("Gutschein"));
        SaleFixture.payCash(cashpoint);
        PosTestEnvironment.idleUntil(() -> String.valueOf(dialogMessage()).contains("Treuepunkte"));
        // The sale booked 4 coins on card 4711, and the redeemed coupon is no longer among the
        // unused ones.
        assertEquals(4, coins("4711"));
        assertTrue(unused().isEmpty());
        // Cleared so that printed() in the tests only holds what the cancellation prints.
        BluetoothService.clearCaptures();

        history = Robolectric.buildActivity(ProductorderHistoryActivity.class).setup().get();
        layout(history);
        ((ListView) history.findViewById(R.id.history_order_list)).performItemClick(null, 0, 0);
        layout(history);
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    private CustomerCard newCard(String cardId) {
        CustomerCard card = new CustomerCard();
        card.setType(CustomerCardType.CUSTOMER);
        card.setCardId(cardId);
        CompletableFuture<CustomerCard> created = new CompletableFuture<>();
        cards.createCustomerCard(created, CUSTOMER, card);
        // join blocks until the controller completes the future, so each helper returns wicloud's
        // answer synchronously.
        return created.join();
    }

    private int coins(String cardId) {
        CompletableFuture<CustomerCard> card = new CompletableFuture<>();
        cards.getCustomerCard(card, CUSTOMER, cardId, false);
        return card.join().getAvailableCoins();
    }

    /** The unused coupons of card 4711. */
    private List<Coupon> unused() {
        CompletableFuture<List<Coupon>> open = new CompletableFuture<>();
        coupons.getCouponsByCustomerCard(open, voucher.getCustomerCardId());
        return open.join();
    }

    /** The history's card key and the scan dialog of the cash point, with the card's code. */
    private void scanCard(String cardId) throws InterruptedException {
        // Resetting the toasts first makes the wait below end on the toast of this scan, not an
        // earlier one.
        ShadowToast.reset();
        history.findViewById(R.id.history_card_btn).performClick();
        CashpointFixture.idle();
        Dialog dialog = ((DialogFragment) history.getSupportFragmentManager().findFragmentByTag(LoyaltyCardScanDialog.FRAGTAG)).getDialog();
        ((EditText) dialog.findViewById(R.id.loyalty_card_scan_code)).setText(cardId);
        dialog.findViewById(R.id.loyalty_card_scan_take_btn).performClick();
        // The scan's outcome is reported by toast, so the helper waits until one has appeared.
        PosTestEnvironment.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    /** The whole sale cancelled (both lines) with the first reason. */
    private void cancelAll() throws InterruptedException {
        history.findViewById(R.id.history_cancel_btn).performClick();
        layout(history);
        ListView items = history.findViewById(R.id.basket_item_list_view);
        // Each delete takes the top line out of the list; the loop ends once both lines of the
        // sale are in the cancellation and the list is empty.
        while (items.getChildCount() > 0) {
            items.getChildAt(0).findViewById(R.id.basket_item_button_delete).performClick();
            layout(history);
        }
        history.findViewById(R.id.finish_order_btn).performClick();
        CashpointFixture.idle();
        CancellationBasketFragment basket = (CancellationBasketFragment) history.getSupportFragmentManager()
                .findFragmentById(R.id.history_cancellation_frame);
        DialogFragment dialog = (DialogFragment) basket.getChildFragmentManager().findFragmentByTag(CancellationReasonDialog.FRAGTAG);
        ((AlertDialog) dialog.requireDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait ends on the "Storniert" message, which only shows once the whole cancellation
        // has been handled.
        PosTestEnvironment.idleUntil(() -> String.valueOf(dialogMessage()).startsWith("Storniert"));
    }

    @Test
    public void coinsCancelledOnTheLoyaltyCardAndTheCouponUnused() throws Exception {
        scanCard("4711");
        assertEquals("Bonuskarte 4711 für das Storno übernommen", ShadowToast.getTextOfLatestToast());
        cancelAll();

        // The message names cancellation receipt 2 and the 4 cancelled coins, and card 4711 goes
        // back from 4 coins to 0.
        assertEquals("Storniert mit Storno-Bon 2.\nStornierte Treuepunkte: 4", dialogMessage());
        assertEquals(0, coins("4711"));
        // The coupon used in the sale is unused again, so exactly that one coupon is listed for
        // the card.
        assertEquals(1, unused().size());
        assertEquals(voucher.getId(), unused().get(0).getId());
        assertTrue(printed(), printed().contains("STORNO") && printed().contains("Stornierte Treuepunkte: 4"));
    }

    @Test
    public void whatWicloudRefusesIsShownAndTheCancellationStillCompletes() throws Exception {
        // the coupon was unused at the coupon service before, and the card scanned has no coins of the sale
        UnuseCouponInput earlier = new UnuseCouponInput();
        // Unusing the coupon beforehand makes the app's own unuse during the cancellation fail.
        earlier.setCouponId(voucher.getId());
        earlier.setUsedCouponItems(Collections.emptyList());
        CompletableFuture<UnuseCouponsResult> done = new CompletableFuture<>();
        coupons.unuseCoupons(done, Collections.singletonList(earlier));
        done.join();
        // Card 4712 holds no coins of the sale, so cancelling its coins also fails.
        scanCard("4712");
        cancelAll();

        // Both wicloud refusals are listed after the cancellation receipt's number, and the
        // cancellation row is still written.
        assertEquals("Storniert mit Storno-Bon 2.\n"
                + "Der Gutschein konnte nicht wieder freigegeben werden: Gutschein ist nicht eingelöst\n"
                + "Auf der Bonuskarte 4712 sind keine Treuepunkte von Bon 1.", dialogMessage());
        // Card 4711 keeps its 4 coins, since card 4712 was scanned for the cancellation.
        assertEquals(4, coins("4711"));
        assertEquals(1, env.db().select(Productordercancellation.class).size());
        assertTrue(printed().contains("STORNO"));
    }
}
