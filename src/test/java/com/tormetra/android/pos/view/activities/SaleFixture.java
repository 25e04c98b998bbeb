/*
 * Static fixture that turns CashpointFixture's data into a till able to sell and print. insert
 * writes an address, a customer, a principal with receipt text, and links the booth to it. It also
 * adds three payment types and a cash desk, and turns the TSE on. It then gives Robolectric's
 * Bluetooth adapter one bonded device named ZQ110 and selects ZQ110 over Bluetooth as the printer,
 * so printed() can decode the bytes captured for that MAC. The remaining helpers drive the cash
 * point UI and read back the latest alert dialog; tests call insert before building their
 * activities.
 */
package com.tormetra.android.pos.view.activities;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceFragmentCompat;

import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.payment.PaymentServiceProviderFactory;
import com.tormetra.android.pos.view.fragments.dialog.LoyaltyCardScanDialog;
import com.tormetra.android.print.Constants;
import com.tormetra.android.print.PrintUtils;
import com.tormetra.android.print.zq.ZQ110Helper;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.pojo.Address;
import com.tormetra.base.pojo.Booth;
import com.tormetra.base.pojo.Customer;
import com.tormetra.base.pojo.Paymentserviceprovider;
import com.tormetra.base.pojo.Paymenttype;
import com.tormetra.base.pojo.Principal;
import com.zebra.zq110.connectivity.BluetoothService;

import de.valnero.vrpayme.standin.VrPaymeAppActivity;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.Charset;
import java.util.Collections;

/**
 * A till ready to sell on top of the cash point's data (CashpointFixture): its cash desk (number 3),
 * the principal with address and tax number, the payment types cash, card and coupon, a ZQ110
 * receipt printer paired over Bluetooth (its bytes captured) and the TSE in use.
 */
final class SaleFixture {

    /**
     * The same MAC registers the bonded printer and looks up its captured bytes in printed().
     */
    static final String ZQ110_MAC = "00:19:0E:A0:00:01";
    /**
     * Receipts are decoded as windows-1252, so umlauts such as Ä and ü come back as the assertions
     * spell them.
     */
    static final Charset CP1252 = Charset.forName("windows-1252");

    private SaleFixture() {
    }

    static void insert(PosTestEnvironment env) throws Exception {
        CashpointFixture.insert(env.app);
        WiSQLiteOpenHelper db = env.db();
        Address address = new Address();
        address.setId(500);
        address.setStreet("Feldweg 1");
        address.setZip("12345");
        address.setCity("Grünau");
        db.insert(address);
        Customer customer = new Customer();
        customer.setId(501);
        customer.setName("Hofladen Sonnenfeld GbR");
        customer.setTaxnumber("12/345/67890");
        // The records are chained by id: address into customer, customer into principal, and
        // principal into the booth below.
        customer.setBillingaddress_id(address.getId());
        db.insert(customer);
        Principal principal = new Principal();
        principal.setId(502);
        principal.setTitle("Hofladen Sonnenfeld");
        principal.setCustomer_id(customer.getId());
        principal.setBontext("Danke für Ihren Einkauf!");
        db.insert(principal);
        Booth booth = db.select(Booth.class, CashpointFixture.BOOTH);
        booth.setPrincipal_id(principal.getId());
        db.update(booth);
        // Payment types 1, 2 and 8 are cash, card and coupon.
        paymenttype(db, 1, "Bar");
        paymenttype(db, 2, "Karte");
        paymenttype(db, 8, "Gutschein");
        env.cashdesk(3, 1);
        env.prefs.setUseTse(true);

        // Clears the helper's static singleton, so no instance left by an earlier test in the same
        // JVM is used here.
        ReflectionHelpers.setStaticField(ZQ110Helper.class, "INSTANCE", null);
        // These Bluetooth permissions are granted up front, since recent Android versions require
        // them to scan and connect.
        shadowOf(env.app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice(ZQ110_MAC);
        shadowOf(printer).setName("ZQ110");
        // The bonded set holds only this device.
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        BluetoothService.clearCaptures();
        PrintUtils.setActivePrinter(env.app, Constants.Printer.ZQ110);
        PrintUtils.setActiveMode(env.app, Constants.Mode.BLUETOOTH);
    }

    /** The principal's card terminal: the vr:Pay me app stand-in as its payment service provider, reached by intents. */
    static void cardTerminal(PosTestEnvironment env, long principalId) {
        // Stores a card payment provider for the given principal, with its settings held as a JSON
        // string.
        Paymentserviceprovider provider = new Paymentserviceprovider();
        provider.setId(600);
        provider.setDescription("vr:Pay me");
        provider.setPaymentserviceprovidertype_id(PaymentServiceProviderFactory.PROVIDERTYPE_VRPAYME);
        provider.setPrincipal_id(principalId);
        provider.setSettings("{\"api_key\":\"device-4711\"}");
        env.db().insert(provider);
        VrPaymeAppActivity.reset();
        ComponentName payApp = new ComponentName("de.valnero.vrpayme", VrPaymeAppActivity.class.getName());
        shadowOf(env.app.getPackageManager()).addActivityIfNotPresent(payApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("vrpayme");
        shadowOf(env.app.getPackageManager()).addIntentFilterForActivity(payApp, filter);
    }

    private static void paymenttype(WiSQLiteOpenHelper db, long id, String name) {
        Paymenttype paymenttype = new Paymenttype();
        paymenttype.setId(id);
        paymenttype.setDescription(name);
        // The description and the short name get the same text.
        paymenttype.setShortname(name);
        db.insert(paymenttype);
    }

    /** What the ZQ110 printed so far. */
    static String printed() {
        byte[] bytes = BluetoothService.captured(ZQ110_MAC);
        // With no capture for the MAC the result is the empty string, so contains checks just
        // fail.
        return bytes == null ? "" : new String(bytes, CP1252);
    }

    /** Taps the product's card in the grid. */
    static void tap(CashpointActivity activity, String productName) {
        View view = CashpointFixture.findByText(activity.getWindow().getDecorView(), productName);
        // Walks up from the matching text to the first clickable ancestor. If none is clickable,
        // the loop runs off the top of the view tree and throws.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        CashpointFixture.layout(activity);
    }

    /** Presses a key of the basket's numpad (R.id.numpad_btn_pos_04 is cash, _03 coupon). */
    static void press(CashpointActivity activity, int keyId) {
        activity.findViewById(keyId).performClick();
        CashpointFixture.idle();
    }

    static void payCash(CashpointActivity activity) {
        press(activity, R.id.numpad_btn_pos_04);
    }

    /** Takes the customer's loyalty card for the sale, as the cash point's scan dialog (drawer) does. */
    static void takeCard(CashpointActivity activity, String cardId) throws InterruptedException {
        ((ListView) activity.findViewById(R.id.navigation_drawer_list)).performItemClick(null, 0, 0);
        CashpointFixture.idle();
        // The scan dialog is found by its tag after the drawer's first entry opens it.
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(LoyaltyCardScanDialog.FRAGTAG)).getDialog();
        ((EditText) dialog.findViewById(R.id.loyalty_card_scan_code)).setText(cardId);
        dialog.findViewById(R.id.loyalty_card_scan_take_btn).performClick();
        // Waits until some toast has been shown as the sign that the card was taken.
        PosTestEnvironment.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    /** Opens the settings entry's list and picks the entry. */
    static void choose(PreferenceFragmentCompat screen, String key, String entry) {
        screen.findPreference(key).performClick();
        CashpointFixture.idle();
        // This is the tag androidx preference screens use for their list dialog.
        DialogFragment dialog = (DialogFragment) screen.getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        ListView list = ((androidx.appcompat.app.AlertDialog) dialog.requireDialog()).getListView();
        // Every item whose text equals the entry gets clicked; if none matches, nothing is picked.
        for (int i = 0; i < list.getCount(); i++) {
            if (entry.equals(String.valueOf(list.getItemAtPosition(i)))) {
                shadowOf(list).performItemClick(i);
            }
        }
        CashpointFixture.idle();
    }

    /** The message of the dialog shown last. */
    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no alert dialog has been shown; otherwise returns the message as text.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    static String dialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
    }
}
