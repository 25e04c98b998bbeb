/*
 * Redeems coupons from a customer card at a checkout run in Robolectric, through the voucher-code
 * dialog of the cash point's special functions. setUp fills the wicloud state with a points and a
 * euro currency, a 2.0 value template and a template for apple or pear, then creates card "4711"
 * and takes it into the open sale. The coupon helper creates a coupon on that card, and enterCode
 * drives the dialog and waits until the basket has answered. The tests then check the dialog's
 * message, the basket total, the printed receipt, the TSE entry and the card's open coupons.
 */
package com.tormetra.android.pos.view.activities;

import static com.tormetra.android.pos.view.activities.CashpointFixture.eur;
import static com.tormetra.android.pos.view.activities.CashpointFixture.layout;
import static com.tormetra.android.pos.view.activities.CashpointFixture.text;
import static com.tormetra.android.pos.view.activities.CashpointFixture.type;
import static com.tormetra.android.pos.view.activities.SaleFixture.dialogMessage;
import static com.tormetra.android.pos.view.activities.SaleFixture.payCash;
import static com.tormetra.android.pos.view.activities.SaleFixture.printed;
import static com.tormetra.android.pos.view.activities.SaleFixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.google.android.material.textfield.TextInputLayout;
import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.view.fragments.CashPointFragment;
import com.tormetra.android.pos.view.fragments.ProductorderBasketFragment;
import com.tormetra.android.pos.view.fragments.dialog.AddVoucherCodeDialog;
import com.tormetra.android.pos.voucher.SelectProductForMultiproductVoucherFragment;
import com.tormetra.android.pos.wicloud.model.coupon.Coupon;
import com.tormetra.android.pos.wicloud.model.coupon.CouponTemplate;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCard;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCardType;
import com.tormetra.android.pos.wicloud.service.v2.controller.CouponApiControllerV2Impl;
import com.tormetra.android.pos.wicloud.service.v2.controller.LoyaltyCardControllerV2Impl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;
import java.util.Locale;

import de.tormetra.kmp.core.shared.ui.WiKMPUiCore;
import java9.util.concurrent.CompletableFuture;

/**
 * Coupons of the customer's card redeemed at checkout by their code (behind the licence check: the
 * session is created here): a value voucher, a refused code, a coupon for one of several products.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class VoucherCheckoutTest {

    /**
     * Customer id under which the templates, currencies and the card are created in the wicloud
     * state.
     */
    private static final String CUSTOMER = PosTestEnvironment.CUSTOMER;

    /**
     * Test environment built fresh for each test and closed in tearDown.
     */
    private PosTestEnvironment env;
    private CashpointActivity activity;
    /**
     * Client for reading coupon templates and coupons, on the same wicloud client the app uses.
     */
    private CouponApiControllerV2Impl coupons;
    /**
     * The card as returned on creation; its id links new coupons to it and lists its open ones.
     */
    private CustomerCard card;

    @Before
    public void setUp() throws Exception {
        // Amounts and messages are produced under the German locale that the asserted German
        // strings and eur() values are written for.
        Locale.setDefault(Locale.GERMANY);
        env = new PosTestEnvironment();
        SaleFixture.insert(env);
        // Registration comes before the provider, currencies and templates are added to the
        // wicloud state.
        env.registerAtWicloud();
        env.wicloud.state().addProvider(CUSTOMER, "Treuepunkte", true, false, null, null);
        env.wicloud.state().addCurrency(CUSTOMER, "coins", "Punkte", "P", null);
        env.wicloud.state().addCurrency(CUSTOMER, "euro", "Euro", "EUR", "EUR");
        env.wicloud.state().addCouponTemplate(CUSTOMER, "value-2", "Einkaufsgutschein", 0, 2.0);
        // Either the apple or the pear packing unit may be taken free, which makes the coupon ask
        // for a product when there are both in the basket.
        env.wicloud.state().addProductCouponTemplate(CUSTOMER, "fruit", "Obst gratis", 0.0,
                String.valueOf(CashpointFixture.APPLE_PU), String.valueOf(CashpointFixture.PEAR_PU));
        coupons = new CouponApiControllerV2Impl(WiKMPUiCore.INSTANCE.getWicloudClient());
        CustomerCard newCard = new CustomerCard();
        newCard.setType(CustomerCardType.CUSTOMER);
        newCard.setCardId("4711");
        // The controller completes the future; join() blocks until the card exists, so its id is
        // known before any coupon is made.
        CompletableFuture<CustomerCard> created = new CompletableFuture<>();
        new LoyaltyCardControllerV2Impl(WiKMPUiCore.INSTANCE.getWicloudClient()).createCustomerCard(created, CUSTOMER, newCard);
        card = created.join();
        // Pending work is run before the activity is built, so it starts on the prepared data.
        CashpointFixture.idle();
        activity = Robolectric.buildActivity(CashpointActivity.class).setup().get();
        layout(activity);
        // Taking the card into the sale is what makes its coupons redeemable by code.
        SaleFixture.takeCard(activity, "4711");
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    /**
     * Looks up the cash point fragment by its tag and returns its basket fragment; each call looks
     * both up again.
     */
    private ProductorderBasketFragment basket() {
        return (ProductorderBasketFragment) ((CashPointFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CashPointFragment.FRAGTAG)).getBasketFragment();
    }

    /** A coupon of the template on the customer's card, as the loyalty screen creates it. */
    private Coupon coupon(String templateId, String currency) {
        // Fetches all templates of the customer and keeps the one with the given id; get() throws
        // if no template has that id.
        CompletableFuture<List<CouponTemplate>> templates = new CompletableFuture<>();
        coupons.getCouponTemplates(templates, CUSTOMER);
        CouponTemplate template = templates.join().stream().filter(t -> t.getId().equals(templateId)).findFirst().get();
        CompletableFuture<Coupon> created = new CompletableFuture<>();
        // The coupon is issued at the fixture's booth for the card, in the given currency symbol
        // ("P" for points, "EUR" for euro).
        coupons.createCoupon(created, CUSTOMER, (int) CashpointFixture.BOOTH, template, card.getId(), currency);
        return created.join();
    }

    /** Types the code into the voucher dialog (special function "Gutscheincode") and confirms it. */
    private AddVoucherCodeDialog enterCode(String code) throws InterruptedException {
        // Opens the special functions menu and fires its voucher-code item, as a tap on it would.
        activity.findViewById(R.id.special_functions_btn).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_voucher_code, 0);
        CashpointFixture.idle();
        // The dialog lives in the basket fragment's child manager, not the activity's.
        AddVoucherCodeDialog dialog = (AddVoucherCodeDialog) basket().getChildFragmentManager().findFragmentByTag(AddVoucherCodeDialog.FRAGTAG);
        TextInputLayout field = dialog.requireView().findViewById(R.id.textlayout);
        field.getEditText().setText(code);
        dialog.requireView().findViewById(R.id.add_voucher_code_ok_btn).performClick();
        // First waits until the dialog closes after accepting the code or shows an error on its
        // field.
        PosTestEnvironment.idleUntil(() -> dialog.isRemoving() || field.getError() != null);
        // Then waits until the sale answers with a message or opens the product picker for a
        // multi-product coupon.
        PosTestEnvironment.idleUntil(() -> dialogMessage() != null || basket().getChildFragmentManager()
                .findFragmentByTag(SelectProductForMultiproductVoucherFragment.FRAGTAG) != null);
        return dialog;
    }

    private String total() {
        return text(activity.getWindow().getDecorView(), R.id.basketRowOneValue);
    }

    @Test
    public void aVoucherCodeIsAcceptedRedeemedAndTheCouponUsed() throws Exception {
        Coupon voucher = coupon("value-2", "P");
        // Typing 5 before tapping the pears sells five; going by the totals asserted, 5 × 0.80 =
        // 4.00.
        type(basket(), "5");
        tap(activity, "Birnen");
        enterCode(voucher.getCouponCode());

        assertEquals("Gutschein " + voucher.getCouponCode() + " eingelöst: " + eur(-2.0), dialogMessage());
        // A new layout pass so the total row shows the amount after the voucher.
        CashpointFixture.layout(activity);
        // 4.00 of pears minus the 2.00 voucher leaves 2.00.
        assertEquals(eur(2.0), total());
        ListView list = activity.findViewById(R.id.basket_item_list_view);
        // The second row is the voucher's, and it shows no info text.
        assertEquals("", text(list.getAdapter().getView(1, list.getChildAt(0), list), R.id.basket_item_info));
        payCash(activity);
        // Waits for the receipt's closing text, by which point the whole receipt has been printed.
        PosTestEnvironment.idleUntil(() -> printed().contains("Danke"));

        assertTrue(printed().contains("Einkaufsgutschein"));
        // The second TSE entry is the receipt; its process data must carry the 4.00, the voucher's
        // -2.00 and the 2.00 paid in cash.
        assertEquals("Beleg^4.00_0.00_0.00_0.00_-2.00^2.00:Bar", env.tse.getEntries().get(1).processData);
        CompletableFuture<List<Coupon>> open = new CompletableFuture<>();
        // Once redeemed, the coupon is no longer open on the card, so the list comes back empty.
        coupons.getCouponsByCustomerCard(open, card.getId());
        assertTrue(open.join().isEmpty());
    }

    @Test
    public void voucherCodesAreRefused() throws Exception {
        coupon("value-2", "P");
        tap(activity, "Birnen");

        // The hyphen makes the code invalid, so the field shows an error and the dialog is
        // returned to read it.
        AddVoucherCodeDialog dialog = enterCode("AB-12");
        TextInputLayout field = dialog.requireView().findViewById(R.id.textlayout);
        assertEquals("Gutscheinnummer darf nur aus Zahlen und Buchstaben bestehen.", String.valueOf(field.getError()));

        // A well-formed code that matches no open coupon of the card is refused with a message.
        enterCode("999");
        assertEquals("Gutschein 999 ist unbekannt oder schon eingelöst.", dialogMessage());
        // Neither refusal added a row: the basket holds only the pears.
        assertEquals(1, basket().getBasketItems().size());
    }

    @Test
    public void aMultiProductVoucherIsRedeemedOnTheProductChosen() throws Exception {
        Coupon fruit = coupon("fruit", "EUR");
        tap(activity, "Äpfel");
        tap(activity, "Birnen");
        enterCode(fruit.getCouponCode());

        SelectProductForMultiproductVoucherFragment picker = (SelectProductForMultiproductVoucherFragment) basket()
                .getChildFragmentManager().findFragmentByTag(SelectProductForMultiproductVoucherFragment.FRAGTAG);
        ListView list = picker.requireView().findViewById(R.id.select_product_voucher_list);
        // Lets the picker's list fill before its rows are counted: one each for apple and pear.
        CashpointFixture.idle();
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the pear, which was tapped second.
        list.setItemChecked(1, true);
        picker.requireView().findViewById(R.id.select_product_voucher_ok_btn).performClick();
        CashpointFixture.idle();

        // The coupon takes off the pear's price, 0.80.
        assertEquals("Gutschein " + fruit.getCouponCode() + " eingelöst: " + eur(-0.80), dialogMessage());
        CashpointFixture.layout(activity);
        // Apple 0.50 plus pear 0.80 minus 0.80 leaves 0.50.
        assertEquals(eur(0.50), total());
        // The coupon's row comes third, after the apple and the pear, and carries the template's
        // name.
        assertEquals("Obst gratis", basket().getBasketItems().get(2).getReceipttext());
    }
}
