/*
 * Each test builds a fresh PosTestEnvironment with SaleFixture's data and an OnlineReceiptServer
 * whose URL is stored in the default preferences. It then opens the cash point with open() and
 * sells through SaleFixture's tap and payCash helpers. Results are checked in several places: the
 * server's stored receipts, database rows, TSE entries, the pages' last evaluated JavaScript, the
 * Sunmi service's paper and LCD lines, and the customer card read back from wicloud. Asynchronous
 * work is awaited with PosTestEnvironment.idleUntil on a condition rather than a fixed number of
 * idles.
 */
package com.tormetra.android.pos.view.activities;

import static com.tormetra.android.pos.view.activities.CashpointFixture.layout;
import static com.tormetra.android.pos.view.activities.CashpointFixture.type;
import static com.tormetra.android.pos.view.activities.SaleFixture.dialogMessage;
import static com.tormetra.android.pos.view.activities.SaleFixture.payCash;
import static com.tormetra.android.pos.view.activities.SaleFixture.printed;
import static com.tormetra.android.pos.view.activities.SaleFixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.google.gson.JsonObject;
import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.print.OnlinereceiptRepository;
import com.tormetra.android.pos.view.fragments.CashPointFragment;
import com.tormetra.android.pos.view.fragments.WicashPrefereneceFragment;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCard;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCardType;
import com.tormetra.android.pos.wicloud.service.v2.controller.LoyaltyCardControllerV2Impl;
import com.tormetra.android.print.Constants;
import com.tormetra.android.print.sunmi.SunmiHelper;
import com.tormetra.android.signage.SignageActivity;
import com.tormetra.android.signage.SignagePresentationService;
import com.tormetra.android.signage.nearby.NearbyBasketConnector;
import com.tormetra.android.signage.nearby.NearbyInterface;
import com.tormetra.android.signage.nearby.NearbyPayloadJavascriptInterface;
import com.tormetra.android.signage.nearby.NearbyService;
import com.tormetra.android.signage.pojo.RequestHeader;
import com.tormetra.base.pojo.simple.Onlinereceipt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.tormetra.kmp.core.shared.ui.WiKMPUiCore;
import java9.util.concurrent.CompletableFuture;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stub.receipts.OnlineReceiptServer;
import woyou.aidlservice.jiqiuv5.WoyouServiceStandIn;

/**
 * What follows a sale beyond the till: the online receipt, the customer display (integrated, a
 * second screen over Nearby and a Sunmi device's LCD) and the loyalty coins on the customer's card
 * at wicloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class AfterSaleTest {

    private PosTestEnvironment env;
    /**
     * Started anew in each setUp and stopped in tearDown before the environment closes, so no
     * receipt carries over from one test to the next.
     */
    private OnlineReceiptServer receipts;
    private CashpointActivity activity;

    @Before
    public void setUp() throws Exception {
        // The German locale is set before anything is built, so amounts and texts come out in the
        // form asserted below, with decimal commas such as 0,50.
        Locale.setDefault(Locale.GERMANY);
        env = new PosTestEnvironment();
        SaleFixture.insert(env);
        receipts = new OnlineReceiptServer().start();
        // commit() writes synchronously, so the URL is in place before any activity or repository
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(env.app).edit()
                .putString(OnlinereceiptRepository.PREF_ONLINERECEIPT_URL, receipts.getUrl()).commit();
    }

    @After
    public void tearDown() throws Exception {
        receipts.stop();
        env.close();
    }

    private void open() {
        // Idling first lets the fixture's queued work finish before the activity's setup reads the
        // database.
        CashpointFixture.idle();
        activity = Robolectric.buildActivity(CashpointActivity.class).setup().get();
        layout(activity);
    }

    private CashPointFragment cashPoint() {
        // Looked up by tag on every call, so it always returns the fragment the activity currently
        // holds.
        return (CashPointFragment) activity.getSupportFragmentManager().findFragmentByTag(CashPointFragment.FRAGTAG);
    }

    @Test
    public void theOnlineReceiptIsSentAndKept() throws Exception {
        open();
        tap(activity, "Äpfel");
        payCash(activity);
        // Waits until the app has stored its Onlinereceipt row; the server's receipts are read
        // only after that.
        PosTestEnvironment.idleUntil(() -> !env.db().select(Onlinereceipt.class).isEmpty());

        // Receipts are keyed as cash desk number/receipt number, here cash desk 3, receipt 1, the
        // test's only sale.
        JsonObject receipt = receipts.getReceipts().get("3/1");
        assertEquals(0.50, receipt.get("total").getAsDouble(), 0.001);
        assertEquals("Äpfel", receipt.getAsJsonArray("items").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Bar", receipt.getAsJsonArray("payments").get(0).getAsJsonObject().get("type").getAsString());
        // The receipt must carry the transaction number of the TSE entry at index 1.
        assertEquals(env.tse.getEntries().get(1).transactionNumber, receipt.getAsJsonObject("tseData").get("transactionNumber").getAsLong());
        assertTrue(receipt.getAsJsonObject("tseData").get("qrCodeString").getAsString().startsWith("V0;"));
        // A null last error marks a receipt the server accepted.
        assertNull(env.db().select(Onlinereceipt.class).get(0).getLasterror());
    }

    @Test
    public void anOnlineReceiptTheServiceRefusesIsKeptWithItsError() throws Exception {
        // the service has a receipt 1 of cash desk 3 already
        String earlier = "{\"cashDeskNumber\":3,\"receiptNumber\":1,\"date\":\"2024-03-01T09:00:00+01:00\",\"total\":1.0}";
        // This earlier receipt is posted straight to the server over HTTP before the cash point
        // opens, so the app's own receipt 3/1 collides with it; the response is closed unread.
        new OkHttpClient().newCall(new Request.Builder().url(receipts.getUrl() + "/receipts")
                .post(RequestBody.create(earlier, MediaType.get("application/json"))).build()).execute().close();
        open();
        tap(activity, "Äpfel");
        payCash(activity);
        PosTestEnvironment.idleUntil(() -> !env.db().select(Onlinereceipt.class).isEmpty());

        Onlinereceipt kept = env.db().select(Onlinereceipt.class).get(0);
        // The server's 409 status and its message are both kept on the row.
        assertEquals(Long.valueOf(409), kept.getLasterrorcode());
        assertEquals("Beleg 3/1 gibt es schon", kept.getLasterror());
        // The stored receipt still has the earlier total 1.0, so the refused post changed nothing
        // on the server.
        assertEquals(1.0, receipts.getReceipts().get("3/1").get("total").getAsDouble(), 0.001);
        // The receipt is still printed despite the refused online receipt.
        assertTrue(printed().contains("Danke"));
    }

    @Test
    public void theCustomerDisplayASecondScreenAndTheSunmiLcdShowTheBasket() throws Exception {
        // A virtual display with the presentation flag gives the app a second screen for the
        // integrated customer display.
        env.app.getSystemService(DisplayManager.class).createVirtualDisplay("Kundenanzeige", 480, 272, 160, null,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION);
        // a Sunmi device: its printer service (built-in printer and LCD), chosen in the settings
        ShadowBuild.setBrand("SUNMI");
        // SunmiHelper keeps a static instance; clearing it makes the next use build a new one with
        // the SUNMI brand and the binding below, instead of reusing one left over from another
        // test.
        ReflectionHelpers.setStaticField(SunmiHelper.class, "INSTANCE", null);
        WoyouServiceStandIn sunmi = new WoyouServiceStandIn();
        // Binding this action and package now hands out the test's Sunmi service object, which
        // records paper and LCD output.
        shadowOf(env.app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("woyou.aidlservice.jiqiuv5.IWoyouService").setPackage("woyou.aidlservice.jiqiuv5"),
                new ComponentName("woyou.aidlservice.jiqiuv5", "PrinterService"), sunmi);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The printer is chosen through the settings screen's own preference, and that activity is
        // finished before the cash point opens.
        SaleFixture.choose((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentByTag(WicashPrefereneceFragment.FRAG_TAG),
                Constants.Preference.PRINTER, "Sunmi (eingebaut)");
        settings.finish();
        // The presentation service is created and started by hand; its private webView field is
        // read by reflection to see what the integrated display is sent.
        SignagePresentationService display = Robolectric.buildService(SignagePresentationService.class).create().startCommand(0, 1).get();
        WebView displayPage = ReflectionHelpers.getField(display, "webView");
        open();
        // the start-up advertises the cash box; a second screen pairs with it
        NearbyBasketConnector cashbox = new NearbyBasketConnector(env.app, url -> new RequestHeader("pos", "-"));
        // The cash box side advertises through a connector with a fixed request header, and idling
        // lets that take effect.
        cashbox.startService();
        cashbox.startAdvertisingCashbox();
        CashpointFixture.idle();
        NearbyService screenService = Robolectric.buildService(NearbyService.class).create().get();
        // Binding to NearbyService now returns this instance's binder, so the second screen's
        // activity talks to the same service.
        shadowOf(env.app).setComponentNameAndServiceForBindService(new ComponentName(env.app, NearbyService.class), screenService.onBind(null));
        // The header provider is static and must be set before SignageActivity is built.
        SignageActivity.setRequestHeaderProvider(url -> new RequestHeader("screen-1", "-"));
        SignageActivity screen = Robolectric.buildActivity(SignageActivity.class).setup().get();
        CashpointFixture.idle();
        // The screen's WebView is the first child of the content view; its shadow exposes the
        // JavaScript interfaces added to it and the last script it evaluated.
        ShadowWebView page = shadowOf((WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        NearbyInterface bridge = (NearbyInterface) page.getJavascriptInterface(SignageActivity.JS_INTERFACE);
        NearbyPayloadJavascriptInterface payloads = (NearbyPayloadJavascriptInterface) page.getJavascriptInterface("nearby_payloads");
        bridge.startDiscovering("wipos");
        CashpointFixture.idle();
        // matches() requires the whole last script to be one discoveredEndpoint call for the cash
        // box, and group 1 captures the endpoint id used below; the script itself is the assertion
        // message.
        Matcher found = Pattern.compile("nearby._android.discoveredEndpoint\\(\"(\\w+)\", \"cashbox\"\\)").matcher(page.getLastEvaluatedJavascript());
        assertTrue(page.getLastEvaluatedJavascript(), found.matches());
        // the cash point asks the seller, who accepts
        bridge.requestConnection("secondscreen", found.group(1));
        CashpointFixture.idle();
        // The connection request raises a confirmation dialog on the cash point; its positive
        // button is the seller's acceptance, and after that the screen side accepts as well.
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Zweitbildschirm verbinden", shadowOf(question).getTitle().toString());
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        bridge.acceptConnection(found.group(1));
        CashpointFixture.idle();

        tap(activity, "Äpfel");
        String basket = "{\"items\":[{\"quantity\":1.0,\"unitName\":\"Stück\",\"productName\":\"Äpfel\",\"price\":0.5}],\"total\":0.5}";
        // The exact JSON is compared: one Äpfel at 0.5, total 0.5.
        assertEquals("localBasket.onUpdate(" + basket + ")", shadowOf(displayPage).getLastEvaluatedJavascript());
        List<String> received = new ArrayList<>();
        // getAllPayloads returns the ids as an array string; stripping brackets and quotes and
        // splitting on commas turns ["a","b"] into a and b, and each is read back as text.
        for (String id : payloads.getAllPayloads().replaceAll("[\\[\\]\"]", "").split(",")) {
            received.add(payloads.readBytes(id));
        }
        assertTrue(received.toString(), received.contains(basket));
        // The LCD is updated asynchronously, so the test waits until its last line ends with the
        // total before comparing the full two-line text.
        PosTestEnvironment.idleUntil(() -> lcd(sunmi).endsWith(CashpointFixture.eur(0.50)));
        assertEquals("Summe\n" + CashpointFixture.eur(0.50), lcd(sunmi));

        // paid with a 2 € coin
        type(cashPoint().getBasketFragment(), "2");
        // The 2 typed just before is the amount given: 2.00 given for 0.50 leaves 1.50 change,
        // which both the display JSON and the LCD's Zurück line must show.
        payCash(activity);
        // Waits for both the printed receipt and the LCD's change line, as they may arrive in
        // either order.
        PosTestEnvironment.idleUntil(() -> sunmi.paper().contains("Danke") && lcd(sunmi).startsWith("Zurück"));
        assertTrue(shadowOf(displayPage).getLastEvaluatedJavascript().contains("\"given\":2.0,\"change\":1.5"));
        assertEquals("Zurück\n" + CashpointFixture.eur(1.50), lcd(sunmi));
    }

    /** What the Sunmi LCD shows last. */
    private static String lcd(WoyouServiceStandIn sunmi) {
        List<String> shown = sunmi.display();
        // An empty list gives "" instead of throwing, so the idleUntil conditions can call
        // startsWith and endsWith before anything has been shown.
        return shown.isEmpty() ? "" : shown.get(shown.size() - 1);
    }

    @Test
    public void loyaltyCoinsAreCollectedOnTheCustomersCard() throws Exception {
        // The POS is registered at wicloud and a Treuepunkte provider is added for the customer
        // before any card exists.
        env.registerAtWicloud();
        env.wicloud.state().addProvider(PosTestEnvironment.CUSTOMER, "Treuepunkte", true, false, null, null);
        CustomerCard card = new CustomerCard();
        card.setType(CustomerCardType.CUSTOMER);
        card.setCardId("4711");
        CompletableFuture<CustomerCard> created = new CompletableFuture<>();
        // The card is created through the wicloud client and completes the future; it is awaited
        // with join() only after open().
        new LoyaltyCardControllerV2Impl(WiKMPUiCore.INSTANCE.getWicloudClient()).createCustomerCard(created, PosTestEnvironment.CUSTOMER, card);
        open();
        created.join();
        // Card 4711, created above, is taken at the cash point so that the sale is booked against
        // it.
        SaleFixture.takeCard(activity, "4711");

        // 5 is typed into the basket before Birnen is tapped.
        type(cashPoint().getBasketFragment(), "5");
        tap(activity, "Birnen");
        payCash(activity);
        // String.valueOf turns a missing dialog's null message into "null", so contains can be
        // called before any dialog shows.
        PosTestEnvironment.idleUntil(() -> String.valueOf(dialogMessage()).contains("Treuepunkte"));

        assertTrue(dialogMessage(), dialogMessage().endsWith("Gesammelte Treuepunkte: 4"));
        assertTrue(printed().contains("Gesammelte Treuepunkte: 4"));
        CompletableFuture<CustomerCard> after = new CompletableFuture<>();
        // The card is read back from wicloud to check that the 4 coins were stored there, not only
        // shown and printed.
        new LoyaltyCardControllerV2Impl(WiKMPUiCore.INSTANCE.getWicloudClient()).getCustomerCard(after, PosTestEnvironment.CUSTOMER, "4711", true);
        assertEquals(4, after.join().getAvailableCoins());
    }
}
