/*
 * Shows the basket of the preorder held by the PreorderHolder singleton, building on
 * BasketFragment's generic basket screen. getOrder returns the held preorder, and getDataset
 * returns its item list, which PreorderBasketListItemAdapter renders. The three info rows show the
 * buyer, the delivery date and the location name, and they are rewritten on every resume. The
 * finish button is shown only while the preorder has items, and a tap on it goes to
 * mListener.onFinishPreorderBtn. The history, special-function and cancellation buttons stay
 * hidden.
 */
package com.tormetra.android.pos.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.helper.PreorderHolder;
import com.tormetra.android.pos.repository.LocationRepository;
import com.tormetra.android.pos.util.WiposUtils;
import com.tormetra.android.pos.view.adapter.BasketListItemAdapter;
import com.tormetra.android.pos.view.adapter.PreorderBasketListItemAdapter;
import com.tormetra.android.view.OnSingleClickListener;
import com.tormetra.base.pojo.Location;
import com.tormetra.base.pojo.Preorder;
import com.tormetra.base.pojo.Preorderitem;

import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(BasketFragment.class)
public class PreorderBasketFragment extends Hilt_PreorderBasketFragment<Preorder, Preorderitem> {

    /**
     * Tag string returned by getFragtag.
     */
    public static String FRAGTAG = "com.tormetra.android.pos.view.fragments.PreorderBasketFragment";

    @Inject
    LocationRepository locationRepository;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View theView = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super has built and returned the view, so the finish button's visibility is
        // decided on the inflated layout.
        handleFinishBuyBtnVisibilty();
        return theView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rewrites the rows each time the fragment resumes, so changes to the buyer, date or
        // location made on another screen show on return.
        setRowValues(getView());
    }

    @Override
    protected boolean getShowNumpad() {
        return true;
    }

    @Override
    protected boolean getShowNumpadWithoutSpecialBtns() {
        return true;
    }

    @Override
    public String getFragtag() {
        return FRAGTAG;
    }

    @Override
    protected void setRowValues(View theView) {
        // Joins the salutation for the buyer's gender id and the buyer info with one space; for
        // example, salutation S and info B give "S B".
        basketRowOneValue.setText(String.format("%s %s", WiposUtils.getBuyerSalutation(getActivity(), order.getBuyer_gender_id()), order.getBuyerinfo()));
        basketRowTwoValue.setText(dateFormatter.format(order.getDeliverydate()));
        // The lookup can return null for an id it doesn't know, and then a fixed placeholder text
        // is shown.
        Location location = locationRepository.getLocationById(order.getLocation_id());
        if(location!=null) {
            basketRowThreeValue.setText(location.getName());
        } else {
            basketRowThreeValue.setText("Unbekannt.");
        }
    }

    @Override
    protected void setRowLabels() {
        basketRowOneLabel.setText(R.string.BASKET_INFO_BUYERINFO);
        basketRowTwoLabel.setText(R.string.BASKET_INFO_PREORDERDATE);
        basketRowThreeLabel.setText(R.string.BASKET_INFO_PREORDER_LOCATION);
    }

    @Override
    protected void handleTitlebarButtonVisibility() {
        // INVISIBLE hides the buttons but keeps their layout space, so the rest of the title bar
        // does not shift.
        basketHistoryBtn.setVisibility(View.INVISIBLE);
        specialFunctionsBtn.setVisibility(View.INVISIBLE);
        cancellationBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    protected BasketListItemAdapter initListItemAdapter(Context context, int resource, List<Preorderitem> objects, Bundle savedInstanceState, BasketListItemAdapter.BasketListItemAdapterListener listener) {
        return new PreorderBasketListItemAdapter(context, resource, objects, savedInstanceState, listener);
    }

    @Override
    protected String getBasketTitle() {
        return getString(R.string.BASKET_TITLE_PREORDER);
    }

    @Override
    protected void showFinishOrderBtn() {
        finishOrderBtn.setVisibility(View.VISIBLE);
        finishOrderBtn.setText("Bestellung abschliessen");
        finishOrderBtn.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {
                // Hands completing the preorder to the host through mListener.
                mListener.onFinishPreorderBtn();
            }
        });
    }

    /**
     * Ignores basketId and returns the singleton's current preorder, whatever id the base class
     * asks for.
     */
    protected Preorder getOrder(Long basketId) {
        return PreorderHolder.getInstance().getPreorder();
    }

    @Override
    protected List<Preorderitem> getDataset(Preorder o) {
        return o.getOrderItems();
    }

    protected void handleFinishBuyBtnVisibilty() {
        // Needs PreorderHolder to hold a preorder with a non-null item list; an empty list hides
        // the button, and one or more items show it.
        if(!PreorderHolder.getInstance().getPreorder().getOrderItems().isEmpty()) {
            showFinishOrderBtn();
        } else {
            hideFinishOrderBtn();
        }
    }

    @Override
    public boolean isFinishBuyBtnVisible() {
        // Returns false when the button has not been created yet or is GONE; an INVISIBLE button
        // counts as visible.
        return finishOrderBtn!=null && finishOrderBtn.getVisibility() != View.GONE;
    }
}
