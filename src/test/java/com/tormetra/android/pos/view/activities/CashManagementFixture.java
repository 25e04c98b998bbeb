/*
 * Seeds the database for the cash management tests and supplies their helpers. insert() runs first
 * in each environment. It sets up the device key, CashpointFixture's data and cash desk 3, then an
 * address, customer and principal linked by fixed ids. It selects the booth and location with that
 * principal and adds four currency items and two payment types. The other helpers write setting
 * rows, insert complete sales directly without going through the UI, and find dialog fragments by
 * tag and click their buttons. Each helper that acts on the UI idles afterwards so the next check
 * sees a settled state.
 */
package com.tormetra.android.pos.view.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.R;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.pojo.Address;
import com.tormetra.base.pojo.Booth;
import com.tormetra.base.pojo.Currencyitem;
import com.tormetra.base.pojo.Customer;
import com.tormetra.base.pojo.Location;
import com.tormetra.base.pojo.Paymenttype;
import com.tormetra.base.pojo.Principal;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.ProductorderPaymenttype;
import com.tormetra.base.pojo.Productorderitem;
import com.tormetra.base.pojo.SettingMobile;

import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The cash point's data (CashpointFixture: booth 5, seller 7 logged in) with the principal's
 * company, the cash desk, the device key for the data-by-law records, euro coins and notes, and
 * the helpers of the cash management tests: settings, sales, dialogs.
 */
final class CashManagementFixture {

    /**
     * Ids of the two payment types insert() creates, for use as the paymenttypeId of sale().
     */
    static final long CASH = 1, CARD = 2;

    private CashManagementFixture() {
    }

    static void insert(PosTestEnvironment env) throws Exception {
        env.deviceKey();
        CashpointFixture.insert(env.app);
        env.cashdesk(3, 1);
        WiSQLiteOpenHelper db = env.db();
        // Address 90, customer 91 and principal 92 refer to each other by these fixed ids: the
        // customer's billing address is 90 and the principal's customer is 91.
        Address address = new Address();
        address.setId(90);
        address.setStreet("Feldweg 1");
        address.setZip("12345");
        address.setCity("Grünau");
        db.insert(address);
        Customer customer = new Customer();
        customer.setId(91);
        customer.setName("Hofladen Sonnenfeld");
        customer.setTaxnumber("12/345/67890");
        customer.setBillingaddress_id(90);
        db.insert(customer);
        Principal principal = new Principal();
        principal.setId(92);
        principal.setTitle("Sonnenfeld");
        principal.setCustomer_id(91L);
        db.insert(principal);
        // The booth and the location are both looked up by CashpointFixture.BOOTH, so both rows
        // must exist under that id.
        env.prefs.updateSelectedBooth(db.select(Booth.class, CashpointFixture.BOOTH), db.select(Location.class, CashpointFixture.BOOTH),
                principal, env.app);

        currencyitem(db, 1, "50 Cent", 0.50, 1);
        currencyitem(db, 2, "2 Euro", 2.00, 1);
        currencyitem(db, 3, "10 Euro", 10.00, 2);
        currencyitem(db, 4, "20 Euro", 20.00, 2);
        paymenttype(db, CASH, "Bar");
        paymenttype(db, CARD, "EC-Karte");
    }

    private static void currencyitem(WiSQLiteOpenHelper db, long id, String label, double value, long type) {
        Currencyitem item = new Currencyitem();
        item.setId(id);
        item.setLabel(label);
        item.setCurrencyvalue(value);
        item.setCurrencyitemtype_id(type);
        db.insert(item);
    }

    private static void paymenttype(WiSQLiteOpenHelper db, long id, String description) {
        Paymenttype paymenttype = new Paymenttype();
        paymenttype.setId(id);
        paymenttype.setDescription(description);
        db.insert(paymenttype);
    }

    static void setting(PosTestEnvironment env, long optionDefinitionId, String value) {
        SettingMobile setting = new SettingMobile();
        // The row id is the option definition id, so each option has a single row.
        setting.setId(optionDefinitionId);
        setting.setOptiondefinition_id(optionDefinitionId);
        setting.setValue(value);
        env.db().insert(setting);
    }

    /**
     * A sale of the cash book: one item per line (name, quantity, gross total, VAT rate), paid with
     * one payment type.
     */
    static void sale(PosTestEnvironment env, long cashbookId, long receiptnumber, long paymenttypeId, Object[]... lines) {
        WiSQLiteOpenHelper db = env.db();
        Productorder order = new Productorder();
        order.setId(receiptnumber);
        order.setCashbook_id(cashbookId);
        order.setReceiptnumber(receiptnumber);
        order.setProductordertype_id(1);
        order.setDeliverydate(System.currentTimeMillis());
        double total = 0;
        int idx = 0;
        for (Object[] line : lines) {
            Productorderitem item = new Productorderitem();
            // Item ids are receiptnumber * 10 plus the line index, for example 30 and 31 for
            // receipt 3 with two lines; as long as a sale has at most ten lines, its ids do not
            // overlap another receipt's.
            item.setId(receiptnumber * 10 + idx);
            item.setProductorder_id(receiptnumber);
            item.setItemidx(idx++);
            item.setProductname((String) line[0]);
            // Each line must hold a String and three Doubles in this order, because an Integer
            // where a Double is expected makes the cast throw.
            item.setQuantity((Double) line[1]);
            item.setTotal((Double) line[2]);
            item.setVatvalue((Double) line[3]);
            // The VAT contained in a gross total, rounded to cents: 0.80 at 7 gives 0.80 * 7 / 107
            // = 0.0523, so 0.05.
            double vat = Math.round((Double) line[2] * (Double) line[3] / (100 + (Double) line[3]) * 100) / 100d;
            item.setVatamount(vat);
            // Only the name Äpfel maps to the apple packing unit, and any other name gets the pear
            // one.
            item.setPackingunit_id("Äpfel".equals(line[0]) ? CashpointFixture.APPLE_PU : CashpointFixture.PEAR_PU);
            db.insert(item);
            total += (Double) line[2];
        }
        // The order total is the sum of the line totals, set before the order row is inserted; the
        // single payment carries the same total.
        order.setTotal(total);
        db.insert(order);
        ProductorderPaymenttype payment = new ProductorderPaymenttype();
        // The order and its payment both take the receipt number as id, so receipt numbers must
        // differ between sales in one test.
        payment.setId(receiptnumber);
        payment.setProductorder_id(receiptnumber);
        payment.setPaymenttype_id(paymenttypeId);
        payment.setTotal(total);
        db.insert(payment);
    }

    static DialogFragment dialog(FragmentActivity activity, String tag) {
        // Idling first lets a pending fragment transaction commit; the lookup returns null if no
        // fragment has that tag.
        CashpointFixture.idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void setText(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void clickPositive(DialogFragment dialog) {
        // The button is looked up in the fragment's own view, and requireView throws if the
        // fragment has no view yet.
        dialog.requireView().findViewById(R.id.enter_amount_positiv_btn).performClick();
        CashpointFixture.idle();
    }

    /**
     * Answers the latest alert dialog (yes/OK or no) and returns its message.
     */
    static String answer(boolean yes) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is read before the click, which dismisses the dialog.
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        CashpointFixture.idle();
        return message;
    }
}
