/*
 * Opens CashpointActivity in a large landscape configuration after CashpointFixture.insert has
 * seeded the database, and drives it through its views. It clicks product cards found by their
 * text, reads the basket list and summary rows, and exercises the navigation drawer, a date picker
 * and a card's popup menu. The order in setUp matters: the fixture is inserted and idled before
 * the activity is built, so the grid loads from the database on creation. layout() runs after each
 * interaction so that new views are measured before they are looked up.
 */
package com.tormetra.android.pos.view.activities;

import static com.tormetra.android.pos.view.activities.CashpointFixture.eur;
import static com.tormetra.android.pos.view.activities.CashpointFixture.findByText;
import static com.tormetra.android.pos.view.activities.CashpointFixture.idle;
import static com.tormetra.android.pos.view.activities.CashpointFixture.layout;
import static com.tormetra.android.pos.view.activities.CashpointFixture.text;
import static com.tormetra.android.pos.view.activities.CashpointFixture.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.SubMenu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.view.fragments.BasketFragment;
import com.tormetra.android.pos.view.fragments.CashPointFragment;
import com.tormetra.android.pos.view.fragments.DatepickerFragment;
import com.tormetra.android.pos.view.fragments.TabbedProductGridFragment;
import com.tormetra.android.pos.view.fragments.dialog.CreateGoodsissueDialogFragment;
import com.tormetra.android.pos.service.ProcessService;
import com.tormetra.android.pos.util.WicashDatetimeUtils;
import com.tormetra.android.session.WibaseMultiSessionController;
import com.tormetra.base.pojo.Booth;
import com.tormetra.base.pojo.BoothopenMobile;
import com.tormetra.base.pojo.Personlog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The cash point as the app opens it after the login (behind the licence check: the session is
 * created here): the grid from the database, products into the basket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class CashpointActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private CashpointActivity activity;

    private PosTestEnvironment env;

    @Before
    public void setUp() throws Exception {
        env = new PosTestEnvironment();
        CashpointFixture.insert(context);
        idle();
        activity = Robolectric.buildActivity(CashpointActivity.class).setup().get();
        layout(activity);
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    /**
     * findByText returns the text view inside the card; the loop climbs parents until a clickable
     * one, the card itself, and clicks it. The clicked view is returned.
     */
    private View tap(String productName) {
        View card = findByText(activity.getWindow().getDecorView(), productName);
        assertNotNull(productName + " shown", card);
        View parent = card;
        while (!parent.isClickable()) {
            parent = (View) parent.getParent();
        }
        parent.performClick();
        layout(activity);
        return parent;
    }

    /**
     * Looks the cash point fragment up by its tag in the activity's fragment manager.
     */
    private CashPointFragment cashPoint() {
        return (CashPointFragment) activity.getSupportFragmentManager().findFragmentByTag(CashPointFragment.FRAGTAG);
    }

    private ListView basketList() {
        return activity.findViewById(R.id.basket_item_list_view);
    }

    @Test
    public void gridShowsGroupsAndProductsAndTheBasketIsEmpty() {
        // The fixture gives two groups, and only the first tab's products are shown, so "Karotten"
        // is absent until tab 1 is selected. Row one shows a total of 0,00 for the empty basket.
        TabLayout tabs = activity.findViewById(R.id.productgrid_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Obst", tabs.getTabAt(0).getText());
        assertEquals("Gemüse", tabs.getTabAt(1).getText());
        View root = activity.getWindow().getDecorView();
        assertNotNull(findByText(root, "Äpfel"));
        assertNotNull(findByText(root, eur(0.50)));
        assertNull(findByText(root, "Karotten"));
        assertEquals(0, basketList().getAdapter().getCount());
        assertEquals(eur(0.00), text(root, R.id.basketRowOneValue));

        tabs.getTabAt(1).select();
        layout(activity);
        assertNotNull(findByText(activity.getWindow().getDecorView(), "Karotten"));
    }

    @Test
    public void aRecreatedCashPointShowsOneBasket() {
        // Builds a second activity and recreates it. Exactly one BasketFragment among the child
        // fragments shows that recreation restores the basket instead of adding another.
        ActivityController<CashpointActivity> controller = Robolectric.buildActivity(CashpointActivity.class).setup();
        activity = controller.recreate().get();
        layout(activity);
        assertEquals(1, cashPoint().getChildFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof BasketFragment).count());
    }

    @Test
    public void productTappedGoesIntoTheBasketWithItsPrice() {
        tap("Äpfel");
        assertEquals(1, basketList().getAdapter().getCount());
        assertEquals(eur(0.50), text(activity.getWindow().getDecorView(), R.id.basketRowOneValue));

        // The typed 2 sets the quantity of the next product. The total is 0,50 for apples plus 2 ×
        // 0,80 for pears, which gives 2,10. The VAT is 0,50 × 7/107 ≈ 0,03 plus 1,60 × 19/119 ≈
        // 0,26.
        type(cashPoint().getBasketFragment(), "2");
        tap("Birnen");
        View root = activity.getWindow().getDecorView();
        assertEquals(2, basketList().getAdapter().getCount());
        assertEquals(eur(2.10), text(root, R.id.basketRowOneValue));
        assertEquals("2", text(root, R.id.basketRowTwoValue));
        // VAT as PosCalculator computes it from the gross amounts: 0,50 at 7 % and 1,60 at 19 %
        assertEquals(eur(0.03 + 0.26), text(root, R.id.basketRowThreeValue));
    }

    @Test
    public void drawerOpensTheScreensAndLogsOut() {
        ListView drawer = activity.findViewById(R.id.navigation_drawer_list);
        // Nine drawer entries: position 7 opens settings, 1 opens the order history and 8 logs
        // out.
        assertEquals(9, drawer.getAdapter().getCount());
        drawer.performItemClick(null, 7, 7);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        drawer.performItemClick(null, 1, 1);
        assertEquals(ProductorderHistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the booth's worktime ended two hours ago, but without the timekeeping module the logout keeps its time
        Booth booth = env.db().select(Booth.class, CashpointFixture.BOOTH);
        booth.setUsebufferworkend(true);
        env.db().update(booth);
        Calendar twoHoursAgo = Calendar.getInstance();
        twoHoursAgo.add(Calendar.HOUR_OF_DAY, -2);
        // Calendar numbers Sunday 1 to Saturday 7, and (d + 5) % 7 + 1 turns that into Monday 1 to
        // Sunday 7; for example, Monday 2 gives 1 and Sunday 1 gives 7. The opening window runs
        // from three hours ago to two hours ago.
        BoothopenMobile open = new BoothopenMobile(CashpointFixture.BOOTH, null, (twoHoursAgo.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1,
                true, twoHoursAgo.getTimeInMillis() - 3600000, twoHoursAgo.getTimeInMillis(), null);
        open.setId(40L);
        env.db().insert(open);
        // Taken before the logout so that the logged timestamp must be now or later, not moved
        // back to the end of the worktime.
        long before = WicashDatetimeUtils.currentTimeMillisUTC();
        drawer.performItemClick(null, 8, 8);
        idle();
        // The logout shows no dialog, starts the login screen, finishes this activity and removes
        // the user's active session context.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(POSLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(WibaseMultiSessionController.getInstance(env.db()).getActiveContextByUserId(CashpointFixture.USER));
        Personlog logout = env.db().select(Personlog.class, "logtype_id = ?", new String[]{String.valueOf(ProcessService.LOGTYPE_LOGOUT)}, null).get(0);
        assertEquals(CashpointFixture.USER, logout.getPerson_id());
        assertTrue(logout.getLogtimestamp() >= before);
    }

    @Test
    public void datePickerIsBoundedAndReportsTheChosenDate() {
        // The start day lies between min and max. Pressing OK without changing it reports that
        // day, with the month zero-based as Calendar gives it.
        Calendar day = new GregorianCalendar(2026, Calendar.MARCH, 14);
        long min = new GregorianCalendar(2026, Calendar.MARCH, 1).getTimeInMillis();
        long max = new GregorianCalendar(2026, Calendar.MARCH, 31).getTimeInMillis();
        int[] picked = new int[3];
        DatepickerFragment picker = DatepickerFragment.newInstance(min, max, day.getTime());
        picker.setCallback((view, year, month, dayOfMonth) -> {
            picked[0] = year;
            picked[1] = month;
            picked[2] = dayOfMonth;
        });
        picker.show(cashPoint().getChildFragmentManager(), "date");
        idle();
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        assertEquals(min, dialog.getDatePicker().getMinDate());
        assertEquals(max, dialog.getDatePicker().getMaxDate());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertArrayEquals(new int[]{2026, Calendar.MARCH, 14}, picked);
    }

    @Test
    public void cardMenuOffersTheGoodsIssueReasons() {
        View card = findByText(activity.getWindow().getDecorView(), "Äpfel");
        while (!card.isClickable()) {
            card = (View) card.getParent();
        }
        // The card's overflow area opens the popup; its discount submenu lists the goods issue
        // reasons, one of them in the fixture.
        card.findViewById(R.id.cashpoint_grid_overflow_click_layout).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        SubMenu reasons = popup.getMenu().findItem(R.id.pos_cashpoint_product_grid_popup_menu_discount_sub).getSubMenu();
        assertEquals(1, reasons.size());
        assertEquals("Verderb", reasons.getItem(0).getTitle().toString());

        // Choosing a reason opens the goods issue dialog in the grid fragment's child manager. Its
        // arguments carry the product label and the packing unit id.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(reasons.getItem(0));
        idle();
        Fragment grid = cashPoint().getChildFragmentManager().findFragmentByTag(TabbedProductGridFragment.FRAGTAG);
        Fragment goodsissue = grid.getChildFragmentManager().findFragmentByTag(CreateGoodsissueDialogFragment.FRAGTAG);
        assertNotNull(goodsissue);
        assertEquals("Äpfel", goodsissue.requireArguments().getString("productlabel"));
        assertEquals(CashpointFixture.APPLE_PU, goodsissue.requireArguments().getLong("packingunitId"));
    }
}
