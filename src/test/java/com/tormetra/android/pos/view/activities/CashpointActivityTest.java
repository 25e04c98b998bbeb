package com.tormetra.android.pos.view.activities;

import static com.tormetra.android.pos.view.activities.CashpointFixture.eur;
import static com.tormetra.android.pos.view.activities.CashpointFixture.findByText;
import static com.tormetra.android.pos.view.activities.CashpointFixture.idle;
import static com.tormetra.android.pos.view.activities.CashpointFixture.layout;
import static com.tormetra.android.pos.view.activities.CashpointFixture.text;
import static com.tormetra.android.pos.view.activities.CashpointFixture.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.view.fragments.CashPointFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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

    private CashPointFragment cashPoint() {
        return (CashPointFragment) activity.getSupportFragmentManager().findFragmentByTag(CashPointFragment.FRAGTAG);
    }

    private ListView basketList() {
        return activity.findViewById(R.id.basket_item_list_view);
    }

    @Test
    public void gridShowsGroupsAndProductsAndTheBasketIsEmpty() {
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
    public void productTappedGoesIntoTheBasketWithItsPrice() {
        tap("Äpfel");
        assertEquals(1, basketList().getAdapter().getCount());
        assertEquals(eur(0.50), text(activity.getWindow().getDecorView(), R.id.basketRowOneValue));

        type(cashPoint().getBasketFragment(), "2");
        tap("Birnen");
        View root = activity.getWindow().getDecorView();
        assertEquals(2, basketList().getAdapter().getCount());
        assertEquals(eur(2.10), text(root, R.id.basketRowOneValue));
        assertEquals("2", text(root, R.id.basketRowTwoValue));
        // VAT as PosCalculator computes it from the gross amounts: 0,50 at 7 % and 1,60 at 19 %
        assertEquals(eur(0.03 + 0.26), text(root, R.id.basketRowThreeValue));
    }
}
