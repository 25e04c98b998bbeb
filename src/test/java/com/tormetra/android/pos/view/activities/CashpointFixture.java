/*
 * Writes a full booth setup through the app's SQLite helper and selects it in the preferences. A
 * cash point activity built afterwards finds a product view with two groups, priced and unpriced
 * products, an offer, two discounts and a seller with a session context. Small builders give
 * related rows derived ids, which the tests also use to reach rows later. The view helpers run
 * Robolectric's main looper, lay windows out at a fixed 1280×800, find views by text, type on a
 * numpad and format euro amounts. insert has to run before the activity is built.
 */
package com.tormetra.android.pos.view.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.view.fragments.NumPadFragment;
import com.tormetra.android.session.WibaseMultiSessionController;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.SyncApp;
import com.tormetra.base.pojo.Booth;
import com.tormetra.base.pojo.Discount;
import com.tormetra.base.pojo.Location;
import com.tormetra.base.pojo.Offer;
import com.tormetra.base.pojo.OfferLocation;
import com.tormetra.base.pojo.Offergroup;
import com.tormetra.base.pojo.Offeritem;
import com.tormetra.base.pojo.Packingunit;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Price;
import com.tormetra.base.pojo.Product;
import com.tormetra.base.pojo.Productview;
import com.tormetra.base.pojo.Productviewgroup;
import com.tormetra.base.pojo.Productviewgroupitem;
import com.tormetra.base.pojo.Vatvalue;

import java.time.Duration;

/**
 * Data of a booth with a sale product view (tabs "Obst" and "Gemüse"), products with prices, VAT,
 * an offer and a discount, and a logged-in seller: the cash point as the back office's sync leaves
 * it. Also the view helpers the cash point tests share.
 */
final class CashpointFixture {

    /**
     * BOOTH is both the location id and the booth id. Every price row is written in PRICECATEGORY,
     * the category the booth is given.
     */
    static final long BOOTH = 5, PRICECATEGORY = 1, USER = 7;
    /**
     * Packing unit ids. The product helper derives each product id as the unit id + 100 and each
     * price id as the unit id + 50.
     */
    static final long APPLE_PU = 40, PEAR_PU = 41, CHEESE_PU = 42, CAKE_PU = 43, NUTS_PU = 44, HONEY_PU = 45;
    /**
     * The 10 % discount's id; the spoilage discount takes the next id.
     */
    static final long DISCOUNT_10 = 80;

    private CashpointFixture() {
    }

    static void insert(Context context) {
        WiSQLiteOpenHelper db = SyncApp.getSqlHelper(context);
        Location location = new Location();
        location.setId(BOOTH);
        location.setName("Hofladen");
        db.insert(location);
        Booth booth = new Booth();
        booth.setId(BOOTH);
        booth.setName("Hofladen");
        booth.setPricecategory_id(PRICECATEGORY);
        // Points at the product view inserted below with id 10, whose groups 20 and 21 carry the
        // labels Obst and Gemüse.
        booth.setProductview_id(10L);
        db.insert(booth);
        new WicashPreferencesRepository(context).updateSelectedBooth(booth, location, null, context);

        Productview productview = new Productview();
        productview.setId(10);
        productview.setDescription("Verkauf");
        db.insert(productview);
        db.insert(group(20, "Obst", 1));
        db.insert(group(21, "Gemüse", 2));

        // VAT ids 60 and 61 get value rows 160 and 161, with 7 % and 19 %, valid from 0.
        vat(db, 60, 7.0);
        vat(db, 61, 19.0);
        // Äpfel: piece, 0,50 €, 7 %
        product(db, 30, 20, "Äpfel", APPLE_PU, "Stück", 60, 0.50);
        // Birnen: piece, 0,80 €, 19 %
        product(db, 31, 20, "Birnen", PEAR_PU, "Stück", 61, 0.80);
        // Käse: weighed (kg) with a default tare of 0,05 kg per container, 12,00 €/kg
        Packingunit cheese = product(db, 32, 20, "Käse", CHEESE_PU, "kg", 60, 12.00);
        // Packing units are updated after product() has inserted them, so the scale, tare and
        // manual flags land on the stored rows.
        cheese.setScale(true);
        cheese.setTaredefault(0.05);
        db.update(cheese);
        // Kuchen: price typed in by hand, no price
        Packingunit cake = product(db, 33, 20, "Kuchen", CAKE_PU, "Stück", 60, null);
        cake.setManualprice(true);
        db.update(cake);
        // Nüsse: weighed with a tare typed in by hand, 20,00 €/kg
        Packingunit nuts = product(db, 34, 20, "Nüsse", NUTS_PU, "kg", 60, 20.00);
        nuts.setScale(true);
        nuts.setManualtare(true);
        db.update(nuts);
        // Eier: weighed by piece (pieces counted beside the weight), 8,00 €/kg
        Packingunit eggs = product(db, 37, 20, "Eier", 47, "kg", 60, 8.00);
        eggs.setScale(true);
        eggs.setPieceweighing(true);
        db.update(eggs);
        // Honig: no price
        product(db, 35, 20, "Honig", HONEY_PU, "Glas", 60, null);
        product(db, 36, 21, "Karotten", 46, "Bund", 60, 1.20);

        // offer: 3 Äpfel for 1,20 €
        Price offerPrice = price(db, 191, APPLE_PU + 1000, 1.20);
        Offer offer = new Offer();
        offer.setId(70);
        offer.setDescription("3 für 1,20");
        db.insert(offer);
        Offergroup offergroup = new Offergroup();
        offergroup.setId(71);
        offergroup.setOffer_id(70);
        db.insert(offergroup);
        // The offer item asks for 3 of APPLE_PU in the offer group; together with the offer
        // location's price this gives 3 Äpfel for 1,20.
        Offeritem offeritem = new Offeritem();
        offeritem.setId(72);
        offeritem.setOffergroup_id(71);
        offeritem.setPackingunit_id(APPLE_PU);
        offeritem.setQuantity(3);
        db.insert(offeritem);
        OfferLocation offerLocation = new OfferLocation();
        offerLocation.setId(73);
        offerLocation.setOffer_id(70);
        offerLocation.setLocation_id(BOOTH);
        offerLocation.setPrice_id(offerPrice.getId());
        db.insert(offerLocation);

        Discount discount = new Discount();
        discount.setId(DISCOUNT_10);
        discount.setDiscounttype_id(1);
        discount.setDescription("Mitarbeiter");
        discount.setPercentage(10.0);
        db.insert(discount);

        // Type 2 and no percentage set, unlike the 10 % discount.
        Discount spoilage = new Discount();
        spoilage.setId(DISCOUNT_10 + 1);
        spoilage.setDiscounttype_id(2);
        spoilage.setDescription("Verderb");
        db.insert(spoilage);

        PersonMobile person = new PersonMobile();
        person.setId(USER);
        person.setFirstname("Anna");
        person.setLoginname("anna");
        db.insert(person);
        // Creates the seller's session context after the person row exists.
        WibaseMultiSessionController.getInstance(db).createContext(USER);
    }

    /**
     * Each group belongs to product view 10, is active from time 0 and takes the sequence passed
     * in.
     */
    private static Productviewgroup group(long id, String label, long sequence) {
        Productviewgroup group = new Productviewgroup();
        group.setId(id);
        group.setProductview_id(10);
        group.setLabel(label);
        group.setSequence(sequence);
        group.setActivefrom(0L);
        return group;
    }

    private static void vat(WiSQLiteOpenHelper db, long vatId, double value) {
        Vatvalue vatvalue = new Vatvalue();
        vatvalue.setId(vatId + 100);
        vatvalue.setVat_id(vatId);
        vatvalue.setValue(value);
        vatvalue.setValidfrom(0);
        db.insert(vatvalue);
    }

    /**
     * Each price is valid from 0 in PRICECATEGORY and inserted at once; the returned row keeps its
     * id for links such as the offer location's.
     */
    static Price price(WiSQLiteOpenHelper db, long id, long packingunitId, double unitprice) {
        Price price = new Price();
        price.setId(id);
        price.setPackingunit_id(packingunitId);
        price.setPricecategory_id(PRICECATEGORY);
        price.setUnitprice(unitprice);
        price.setValidfrom(0L);
        db.insert(price);
        return price;
    }

    /**
     * For Äpfel it writes product 140, packing unit 40, price 90 and view item 30 in group 20 with
     * sequence 30. Every unit is active and discountable.
     */
    private static Packingunit product(WiSQLiteOpenHelper db, long itemId, long groupId, String label, long packingunitId,
                                       String unitName, long vatId, Double unitprice) {
        Product product = new Product();
        product.setId(packingunitId + 100);
        product.setName(label);
        product.setVat_id(vatId);
        db.insert(product);
        Packingunit packingunit = new Packingunit();
        packingunit.setId(packingunitId);
        packingunit.setName(unitName);
        packingunit.setProduct_id(product.getId());
        packingunit.setDiscountable(true);
        packingunit.setActiv(true);
        db.insert(packingunit);
        if (unitprice != null) {
            price(db, packingunitId + 50, packingunitId, unitprice);
        }
        Productviewgroupitem item = new Productviewgroupitem();
        item.setId(itemId);
        item.setProductviewgroup_id(groupId);
        item.setLabel(label);
        item.setPackingunit_id(packingunitId);
        item.setSequence(itemId);
        item.setActivefrom(0L);
        db.insert(item);
        return packingunit;
    }

    // ---- view helpers ----

    static void idle() {
        // Runs the main looper five times for 50 ms each, so tasks posted by earlier tasks and
        // delays of up to 250 ms in all also run.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Lays the window out again, so lists and grids have their rows.
     */
    static void layout(FragmentActivity activity) {
        layout(activity.getWindow().getDecorView());
    }

    /**
     * Idles first so pending view changes are in, then measures and lays out at exactly 1280×800,
     * the size of the tests' qualifiers. It idles again afterwards for work the layout posts.
     */
    static void layout(View root) {
        idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 800);
        idle();
    }

    /**
     * Types on a numpad (digits and ",") and leaves it; the numpad of the fragment's children.
     */
    static void type(Fragment host, String keys) {
        NumPadFragment numPad = (NumPadFragment) host.getChildFragmentManager().findFragmentByTag(NumPadFragment.FRAGTAG);
        View view = numPad.requireView();
        for (char c : keys.toCharArray()) {
            // Digits resolve by name to numpad_btn_ plus the digit. Any other character has no
            // such id: getIdentifier gives 0, findViewById returns null, and the click throws.
            int id = c == ',' ? R.id.numpad_btn_comma : view.getResources().getIdentifier("numpad_btn_" + c, "id",
                    view.getContext().getPackageName());
            view.findViewById(id).performClick();
        }
    }

    /**
     * An amount as the cash point shows it (German euro format).
     */
    static String eur(double amount) {
        // Locale.GERMANY gives a comma decimal and the euro sign after the amount, so 0.8 becomes
        // 0,80 followed by the sign.
        return java.text.NumberFormat.getCurrencyInstance(java.util.Locale.GERMANY).format(amount);
    }

    static String text(View root, int id) {
        // Throws when the id is missing below root or names a view that is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The first view below root that shows exactly the text, or null.
     */
    static View findByText(View root, String text) {
        // Searches depth first, a parent before its children and children in index order, so the
        // first exact match wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
