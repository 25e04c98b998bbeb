/*
 * Registers the test environment with its cloud service, adds a customer-card provider, and
 * creates card 4711 through the loyalty card controller. It then starts the cash point with the
 * fixture's booth data. scan opens the loyalty card scan dialog from the navigation drawer, enters
 * a code and presses one of the dialog's buttons. The answers arrive asynchronously, so each test
 * idles until a toast, a started activity or an alert appears before checking it.
 */
package com.tormetra.android.pos.view.activities;

import static com.tormetra.android.pos.PosTestEnvironment.idle;
import static com.tormetra.android.pos.PosTestEnvironment.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.view.fragments.dialog.LoyaltyCardScanDialog;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCard;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCardType;
import com.tormetra.android.pos.wicloud.service.v2.controller.LoyaltyCardControllerV2Impl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import de.tormetra.kmp.core.shared.ui.WiKMPUiCore;
import java9.util.concurrent.CompletableFuture;

/**
 * The loyalty card scan dialog of the cash point (drawer) against the wicloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class CashpointLoyaltyCardTest {

    private PosTestEnvironment env;
    private CashpointActivity activity;

    @Before
    public void setUp() throws Exception {
        env = new PosTestEnvironment();
        // Registration comes first; the provider and card below are added through env.wicloud's
        // state and the shared cloud client.
        env.registerAtWicloud();
        CashpointFixture.insert(env.app);
        env.wicloud.state().addProvider(PosTestEnvironment.CUSTOMER, "Treuepunkte", true, false, "template-c", "template-e");
        CustomerCard card = new CustomerCard();
        card.setType(CustomerCardType.CUSTOMER);
        card.setCardId("4711");
        CompletableFuture<CustomerCard> created = new CompletableFuture<>();
        // The controller completes the future, and join blocks until card 4711 exists, so it is
        // there before the activity starts.
        new LoyaltyCardControllerV2Impl(WiKMPUiCore.INSTANCE.getWicloudClient()).createCustomerCard(created, PosTestEnvironment.CUSTOMER, card);
        created.join();
        idle();
        activity = Robolectric.buildActivity(CashpointActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    private Dialog scan(String code, int button) {
        ((ListView) activity.findViewById(R.id.navigation_drawer_list)).performItemClick(null, 0, 0);
        idle();
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(LoyaltyCardScanDialog.FRAGTAG)).getDialog();
        ((EditText) dialog.findViewById(R.id.loyalty_card_scan_code)).setText(code);
        dialog.findViewById(button).performClick();
        return dialog;
    }

    @Test
    public void scannedCardIsTakenForTheSaleOrShown() throws Exception {
        // Take: a toast names the card as taken for the sale, and the scan dialog is gone.
        scan("4711", R.id.loyalty_card_scan_take_btn);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Bonuskarte 4711 für den Verkauf übernommen", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(LoyaltyCardScanDialog.FRAGTAG));

        // Show: LoyaltyCardActivity is started with the card id in EXTRA_CARD_ID.
        scan("4711", R.id.loyalty_card_scan_show_btn);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoyaltyCardActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("4711", shown.getStringExtra(LoyaltyCardActivity.EXTRA_CARD_ID));
    }

    @Test
    public void unknownCardIsAnsweredWithItsErrorText() throws Exception {
        // Code 0000 matches no card. The error comes back as an alert's title and message, and no
        // toast is shown.
        scan("0000", R.id.loyalty_card_scan_take_btn);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        ShadowAlertDialog error = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Kundenkarte nicht gefunden", error.getTitle().toString());
        assertEquals("Zu diesem Code gibt es keine Kundenkarte.", error.getMessage().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
