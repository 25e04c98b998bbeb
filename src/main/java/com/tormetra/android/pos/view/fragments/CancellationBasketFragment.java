/*
 * Basket screen for cancelling a product order. The order shown is the result order from
 * CancellationOrderHolder, its rows are flagged as a cancellation for the adapter, and three
 * summary rows show the order total, the canceled order's total and the difference between them.
 * Numpad input is ignored and the history, special-function and cancellation title buttons are
 * hidden. The only finish action forwards to the listener's onFinishCancellationBtn. While the
 * fragment is resumed, a broadcast opens a CancellationReasonDialog.
 */
package com.tormetra.android.pos.view.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tormetra.android.pos.helper.CancellationOrderHolder;
import com.tormetra.android.pos.view.adapter.BasketListItemAdapter;
import com.tormetra.android.pos.view.adapter.ProductorderBasketListItemAdapter;
import com.tormetra.android.pos.view.fragments.dialog.CancellationReasonDialog;
import com.tormetra.android.view.OnSingleClickListener;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.Productorderitem;

import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Hilt base type named in the annotation is BasketFragment, bound here to Productorder and
 * Productorderitem.
 */
@AndroidEntryPoint(BasketFragment.class)
public class CancellationBasketFragment extends Hilt_CancellationBasketFragment<Productorder, Productorderitem> {

    /**
     * Receiver that displays the cancellation reason dialog.
     */
    BroadcastReceiver showCancellationReasonDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Shown through the child fragment manager, so the dialog belongs to this fragment and
            // uses FRAGTAG as its tag.
            CancellationReasonDialog.newInstance().show(getChildFragmentManager(),
                    CancellationReasonDialog.FRAGTAG);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // NOT_EXPORTED limits delivery to broadcasts from this app.
            // Registering here and unregistering in onPause limits it to the resumed state.
            ContextCompat.registerReceiver(getActivity(), showCancellationReasonDialogReceiver,
                    new IntentFilter("show_cancellation_reason_dialog"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver only stays registered while the
        // fragment is resumed.
        getActivity().unregisterReceiver(showCancellationReasonDialogReceiver);
    }

    @Override
    public String getFragtag() {
        return CancellationBasketFragment.class.getName();
    }

    @Override
    protected Productorder getOrder(Long orderId) {
        // The orderId argument is ignored; the order always comes from the shared holder's result
        // order.
        return CancellationOrderHolder.getInstance().getResultOrder();
    }

    @Override
    protected List<Productorderitem> getDataset(Productorder order) {
        return order.getOrderItems();
    }

    @Override
    protected BasketListItemAdapter initListItemAdapter(Context context, int textViewResourceId,
                                                        List<Productorderitem> objects,
                                                        Bundle bundle,
                                                        BasketListItemAdapter.BasketListItemAdapterListener listener) {
        // Writes the flag into the caller's bundle before the adapter is built, so the adapter
        // receives it in its constructor arguments.
        bundle.putBoolean("is_cancellation", true);
        return new ProductorderBasketListItemAdapter(context, textViewResourceId, objects,
                bundle, listener);
    }

    @Override
    protected void showFinishOrderBtn() {
        // Shown unconditionally, because handleFinishBuyBtnVisibilty always routes here.
        finishOrderBtn.setVisibility(View.VISIBLE);
        finishOrderBtn.setText("Stornierung abschließen");
        finishOrderBtn.setOnClickListener(new OnSingleClickListener(3000) {
            @Override
            public void onSingleClick(View v) {
                // Finishing is delegated to the listener; this fragment does not change the order
                // itself.
                mListener.onFinishCancellationBtn();
            }
        });
    }

    @Override
    public boolean isFinishBuyBtnVisible() {
        // Anything other than GONE counts as visible, so INVISIBLE returns true. A null button,
        // before the view exists, returns false.
        return finishOrderBtn != null && finishOrderBtn.getVisibility() != View.GONE;
    }

    /**
     * Left empty because onRefreshBasket fills all three value rows itself.
     */
    @Override
    protected void setRowValues(View view) {}

    @Override
    protected void setRowLabels() {
        // The labels come from string resources and match the three values set in onRefreshBasket:
        // order total, canceled total and difference.
        basketRowOneLabel.setText(getString(2132017248));
        basketRowTwoLabel.setText(getString(2132017251));
        basketRowThreeLabel.setText(getString(2132017254));
    }

    @Override
    protected String getBasketTitle() {
        return getString(2132017260);
    }

    @Override
    protected boolean getShowNumpad() {
        // With this and the next flag both false, the numpad is not offered, and numberPressed and
        // clearNumPad do nothing.
        return false;
    }

    @Override
    protected boolean getShowNumpadWithoutSpecialBtns() {
        return false;
    }

    @Override
    public void numberPressed(String numberAsString) {}

    @Override
    public void clearNumPad(){}

    @Override
    protected void handleTitlebarButtonVisibility() {
        // INVISIBLE rather than GONE keeps the title bar layout in place while the buttons cannot
        // be seen.
        basketHistoryBtn.setVisibility(View.INVISIBLE);
        specialFunctionsBtn.setVisibility(View.INVISIBLE);
        cancellationBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void handleFinishBuyBtnVisibilty() {
        showFinishOrderBtn();
    }

    @Override
    public void onRefreshBasket(boolean directInput) {
        // Super runs first so that the row values written below replace whatever the base refresh
        // put there.
        super.onRefreshBasket(directInput);

        // order is the inherited field, filled from getOrder and therefore holding the holder's
        // result order.
        Productorder productorder = order;
        Double orderSum = productorder.getTotal();
        basketRowOneValue.setText(currencyFormatter.format(orderSum));
        basketRowOneValue.setVisibility(View.VISIBLE);

        // The canceled order is read from the holder on every refresh, so later changes to it
        // appear on the next refresh.
        Productorder canceledOrder = CancellationOrderHolder.getInstance().getCanceledOrder();
        Double cancelSum = canceledOrder.getTotal();
        basketRowTwoValue.setText(currencyFormatter.format(cancelSum));
        basketRowTwoValue.setVisibility(View.VISIBLE);

        // Canceled total minus order total; for example, a canceled total of 12.50 and an order
        // total of 20.00 give -7.50.
        Double diffSum = cancelSum - orderSum;
        basketRowThreeValue.setText(currencyFormatter.format(diffSum));
        basketRowThreeValue.setVisibility(View.VISIBLE);
    }
}
