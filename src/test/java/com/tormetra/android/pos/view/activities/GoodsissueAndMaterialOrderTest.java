/*
 * Robolectric tests drive CashpointActivity on a landscape 1280×800 dp screen, over a database
 * seeded by CashpointFixture plus three Inventory rows. The first test opens a product card's
 * overflow popup and picks a discount from its submenu. It fills the goods-issue dialog and checks
 * the stored Goodsissue row, then adds a second issue through GoodsissueRepository and checks both
 * rows in GoodsissueActivity's list. The other two tests open the material order fragment from the
 * navigation drawer and press its OK button. They then check either the saved Inventoryorder rows
 * or the refusal for an empty selection.
 */
package com.tormetra.android.pos.view.activities;

import static com.tormetra.android.pos.view.activities.CashpointFixture.APPLE_PU;
import static com.tormetra.android.pos.view.activities.CashpointFixture.BOOTH;
import static com.tormetra.android.pos.view.activities.CashpointFixture.USER;
import static com.tormetra.android.pos.view.activities.CashpointFixture.findByText;
import static com.tormetra.android.pos.view.activities.CashpointFixture.idle;
import static com.tormetra.android.pos.view.activities.CashpointFixture.layout;
import static com.tormetra.android.pos.view.activities.CashpointFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.repository.GoodsissueRepository;
import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.view.fragments.OrderInventoryFragment;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.SyncApp;
import com.tormetra.base.pojo.Goodsissue;
import com.tormetra.base.pojo.Inventory;
import com.tormetra.base.pojo.Inventoryorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Goods issues from the product card's menu and their list, and the material order of the drawer
 * (behind the licence check: the session is created by the fixture).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class GoodsissueAndMaterialOrderTest {

    /**
     * Used both as the menu item id clicked in the discount submenu and as the expected
     * discount_id of the stored goods issue; the list test expects rows with this discount to show
     * "Verderb".
     */
    private static final long SPOILED = CashpointFixture.DISCOUNT_10 + 1;

    private final Context context = RuntimeEnvironment.getApplication();
    private WiSQLiteOpenHelper db;
    private CashpointActivity activity;

    private PosTestEnvironment env;

    @Before
    public void setUp() throws Exception {
        // The environment comes first and the fixture rows next; the activity is built last, after
        // idle(), so its setup runs against the seeded data.
        env = new PosTestEnvironment();
        CashpointFixture.insert(context);
        db = SyncApp.getSqlHelper(context);
        for (String name : new String[]{"Papiertüten", "Kassenrollen", "Preisschilder"}) {
            Inventory inventory = new Inventory();
            // Ids are 90 plus the name length: 11, 12 and 13 letters give 101, 102 and 103,
            // distinct because the three lengths differ.
            inventory.setId(90 + name.length());
            inventory.setName(name);
            db.insert(inventory);
        }
        idle();
        activity = Robolectric.buildActivity(CashpointActivity.class).setup().get();
        layout(activity);
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    private <T> List<T> rows(Class<T> type) {
        // Every row except one with id 0, so each test counts only what the code under test saved.
        return db.select(type, "id <> ?", new String[]{"0"});
    }

    @Test
    public void goodsissueCreatedFromTheProductCardAndListed() {
        // The card is reached two parents above the "Äpfel" label, so this depends on how the grid
        // item layout nests its views.
        View card = (View) findByText(activity.getWindow().getDecorView(), "Äpfel").getParent().getParent();
        card.findViewById(R.id.cashpoint_grid_overflow_click_layout).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The click listener is invoked directly with the submenu item whose id is the discount
        // id, which shows the submenu uses discount ids as item ids.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu()
                .findItem(R.id.pos_cashpoint_product_grid_popup_menu_discount_sub).getSubMenu().findItem((int) SPOILED));
        // Lets the goods-issue dialog opened by the menu click be shown before it is fetched.
        layout(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.create_goodsissue_quantity)).setText("3");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        layout(activity);

        List<Goodsissue> issues = rows(Goodsissue.class);
        assertEquals(1, issues.size());
        assertEquals(3.0, issues.get(0).getQuantity(), 0);
        assertEquals(Long.valueOf(SPOILED), issues.get(0).getDiscount_id());
        assertEquals(Long.valueOf(APPLE_PU), issues.get(0).getPackingunit_id());
        assertEquals(Long.valueOf(BOOTH), issues.get(0).getLocation_id());
        assertEquals(Long.valueOf(USER), issues.get(0).getCreator_person_id());
        // Saving with the positive button also dismisses the dialog.
        assertTrue(!dialog.isShowing());

        // A second issue of 2 for a different packing unit, so the list must show two distinct
        // products.
        new GoodsissueRepository(context, env.prefs).createGoodsissue(SPOILED, CashpointFixture.HONEY_PU, 2, USER);
        GoodsissueActivity list = Robolectric.buildActivity(GoodsissueActivity.class).setup().get();
        layout(list);
        RecyclerView recycler = list.findViewById(R.id.goodsissue_list);
        // getChildCount counts only laid-out rows, which relies on layout(list) having bound both.
        assertEquals(2, recycler.getChildCount());
        // A sorted set, because the test does not fix the order of the rows.
        Set<String> shown = new TreeSet<>();
        for (int i = 0; i < 2; i++) {
            View row = recycler.getChildAt(i);
            shown.add(text(row, R.id.goodsissue_item_product) + " " + text(row, R.id.goodsissue_item_packingunit));
            assertEquals("Verderb", text(row, R.id.goodsissue_item_discount));
        }
        assertEquals(new TreeSet<>(Arrays.asList("Äpfel Stück", "Honig Glas")), shown);
    }

    private ListView openMaterialOrder() {
        ListView drawer = activity.drawerList;
        for (int i = 0; i < drawer.getCount(); i++) {
            // Matches the drawer entry by its label; only the entry with the material-order text
            // is clicked.
            if (drawer.getItemAtPosition(i).toString().equals(context.getString(R.string.navigation_order_material))) {
                drawer.performItemClick(drawer.getAdapter().getView(i, null, drawer), i, i);
            }
        }
        layout(activity);
        // requireView below throws if the fragment's view was not created, failing the test early.
        OrderInventoryFragment order = (OrderInventoryFragment) activity.getSupportFragmentManager().findFragmentByTag(OrderInventoryFragment.FRAGTAG);
        return order.requireView().findViewById(R.id.inventoryListView);
    }

    /**
     * Presses the fragment's OK button and lays the activity out again, so the effects can be
     * read.
     */
    private void ok() {
        ((OrderInventoryFragment) activity.getSupportFragmentManager().findFragmentByTag(OrderInventoryFragment.FRAGTAG))
                .requireView().findViewById(R.id.btnOk).performClick();
        layout(activity);
    }

    @Test
    public void materialOrderSaved() {
        ListView inventory = openMaterialOrder();
        // One row for each of the three inventories seeded in setUp.
        assertEquals(3, inventory.getCount());
        // Positions 0 and 2 must hold Kassenrollen and Preisschilder, so the list has to order the
        // names as sorting does: Kassenrollen, Papiertüten, Preisschilder.
        for (int i : new int[]{0, 2}) {
            inventory.performItemClick(inventory.getAdapter().getView(i, null, inventory), i, i);
        }
        ok();
        Set<String> ordered = new TreeSet<>();
        for (Inventoryorder order : rows(Inventoryorder.class)) {
            assertEquals(BOOTH, order.getLocation_id());
            assertEquals(USER, order.getOrder_person_id());
            // Each order is checked through its inventory's name.
            ordered.add(db.select(Inventory.class, order.getInventory_id()).getName());
        }
        assertEquals(new TreeSet<>(Arrays.asList("Kassenrollen", "Preisschilder")), ordered);
    }

    @Test
    public void emptyMaterialOrderIsRefused() {
        openMaterialOrder();
        ok();
        assertTrue(rows(Inventoryorder.class).isEmpty());
        assertEquals("Bitte wählen Sie mindestens ein Material.", ShadowToast.getTextOfLatestToast());
        // After the refusal the fragment is still attached, so the user can go on choosing.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(OrderInventoryFragment.FRAGTAG) != null);
    }
}
