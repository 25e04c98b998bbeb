/*
 * Builds a basket on the running cash point by tapping product tiles and typing a quantity. It
 * then feeds the cash point's basket items into a RecyclerView of the redesigned basket cards,
 * attached to the activity's content view. The cards share the activity's BasketViewModel, so a
 * delete key or a long click on a card acts on the real basket. The test reads that basket back
 * through the basket list's adapter. After each change the items are handed to the card adapter
 * again and the window is laid out before card texts and visibilities are checked.
 */
package com.tormetra.android.pos.view.activities;

import static com.tormetra.android.pos.view.activities.CashpointFixture.eur;
import static com.tormetra.android.pos.view.activities.CashpointFixture.findByText;
import static com.tormetra.android.pos.view.activities.CashpointFixture.layout;
import static com.tormetra.android.pos.view.activities.CashpointFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.view.adapter.BasketListItemAdapter;
import com.tormetra.android.pos.view.fragments.CashPointFragment;
import com.tormetra.android.pos.view.adapter.BasketListItemAdapterRedesign;
import com.tormetra.android.pos.viewmodel.BasketViewModel;
import com.tormetra.base.pojo.Productorderitem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/**
 * The redesigned basket cards over the running cash point's basket (no screen of the app shows them):
 * their texts (discount, offer), the delete key and the long click that removes a discount.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class CashpointBasketCardsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private CashpointActivity activity;
    private PosTestEnvironment env;

    @Before
    public void setUp() throws Exception {
        // A fresh environment for each test, closed in tearDown. The fixture's rows are inserted
        // and idled out before the activity is built, so it starts with booth, products and seller
        // in place.
        env = new PosTestEnvironment();
        CashpointFixture.insert(context);
        CashpointFixture.idle();
        activity = Robolectric.buildActivity(CashpointActivity.class).setup().get();
        layout(activity);
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    /**
     * Climbs from the view showing the product name to its nearest clickable ancestor and clicks
     * it. findByText gives null when no view shows the name, and the loop then throws.
     */
    private void tap(String productName) {
        View view = findByText(activity.getWindow().getDecorView(), productName);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        layout(activity);
    }

    /**
     * The basket's items, as the cash point's basket list shows them.
     */
    private List<Productorderitem> basket() {
        // The list's adapter is cast to BasketListItemAdapter, and its getObjects gives the items
        // the cash point's list shows, in basket order.
        ListView list = activity.findViewById(R.id.basket_item_list_view);
        return ((BasketListItemAdapter<Productorderitem>) list.getAdapter()).getObjects();
    }

    @Test
    public void cardsShowTheBasketAndRemoveItsItemsAndDiscounts() {
        tap("Äpfel");
        tap("Birnen");
        // The typed 3 goes with the next tapped product, giving a third basket line of 3 Äpfel
        // after the lines for one Äpfel and one Birnen.
        CashpointFixture.type(((CashPointFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CashPointFragment.FRAGTAG)).getBasketFragment(), "3");
        tap("Äpfel");
        // No path of the sale puts a canceling item into the basket: the first one is marked so, and
        // the cards leave it out but still reach the basket's items at their own positions.
        basket().get(0).setIs_cancelingitem(true);
        // Gives the Birnen line at index 1 the fixture's 10 % discount: 10 % of 0,80 is 0,08.
        activity.dataManager.setDiscountForOrderItems(Collections.singletonList(basket().get(1)), CashpointFixture.DISCOUNT_10, null, activity);
        layout(activity);

        // Taken from the activity's provider, so it is the BasketViewModel the cash point itself
        // uses and card actions reach its basket.
        BasketViewModel viewModel = new ViewModelProvider(activity).get(BasketViewModel.class);
        BasketListItemAdapterRedesign adapter = new BasketListItemAdapterRedesign();
        adapter.setBasketViewModel(viewModel);
        RecyclerView cards = new RecyclerView(activity);
        cards.setLayoutManager(new LinearLayoutManager(activity));
        cards.setAdapter(adapter);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(cards);
        adapter.setData(basket());
        layout(activity);

        // Three basket lines minus the canceling one leave two cards: Birnen first, then the line
        // of 3 Äpfel.
        assertEquals(2, cards.getChildCount());
        View pears = cards.getChildAt(0);
        assertEquals("Birnen", text(pears, R.id.basketitem_card_productname));
        assertEquals(eur(0.80), text(pears, R.id.basketitem_card_price));
        // The sum is 0,80 − 0,08 = 0,72, and the discount text joins the discount's description
        // with the negative amount.
        assertEquals(eur(0.72), text(pears, R.id.basketitem_card_sum));
        assertEquals("Mitarbeiter -" + eur(0.08), text(pears, R.id.basketitem_card_discount));
        assertEquals("Äpfel", text(cards.getChildAt(1), R.id.basketitem_card_productname));
        assertEquals(View.GONE, cards.getChildAt(1).findViewById(R.id.basketitem_card_discount).getVisibility());
        assertEquals(context.getString(R.string.basket_item_offer, "3 für 1,20"), text(cards.getChildAt(1), R.id.basketitem_card_offer));

        // Deleting the Äpfel card removes basket index 2, not card index 1: the canceling line
        // stays at index 0 and Birnen at index 1.
        cards.getChildAt(1).findViewById(R.id.basketitem_card_delete).performClick();
        layout(activity);
        assertEquals(2, basket().size());
        assertEquals("Birnen", basket().get(1).getProductname());
        // The card adapter is handed the basket again before its child count drops to one.
        adapter.setData(basket());
        layout(activity);
        assertEquals(1, cards.getChildCount());

        // A long click on the Birnen card removes its discount, confirmed by a toast. Afterwards
        // both the discount text and the sum are hidden.
        cards.getChildAt(0).performLongClick();
        layout(activity);
        assertEquals("Rabatt entfernt.", ShadowToast.getTextOfLatestToast());
        assertNull(basket().get(1).getDiscount_id());
        adapter.setData(basket());
        layout(activity);
        assertEquals(View.GONE, cards.getChildAt(0).findViewById(R.id.basketitem_card_discount).getVisibility());
        assertEquals(View.GONE, cards.getChildAt(0).findViewById(R.id.basketitem_card_sum).getVisibility());
    }
}
