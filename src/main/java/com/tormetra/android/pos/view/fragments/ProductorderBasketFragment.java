package com.tormetra.android.pos.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tormetra.android.pos.DataManager;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.repository.BasketRepository;
import com.tormetra.android.pos.view.adapter.BasketListItemAdapter;
import com.tormetra.android.pos.view.adapter.ProductorderBasketListItemAdapter;
import com.tormetra.android.pos.view.fragments.dialog.AddDiscountDialog;
import com.tormetra.android.view.OnSingleClickListener;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.Productorderitem;

import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The basket of the regular sale: its items, total, count and VAT, the numpad with the discount key.
 * The finish button shows once a paid sale waits to be closed ("finish_basket") and starts a new
 * basket.
 */
@AndroidEntryPoint(BasketFragment.class)
public class ProductorderBasketFragment extends Hilt_ProductorderBasketFragment<Productorder, Productorderitem> {

    public static final String FRAGTAG = ProductorderBasketFragment.class.getName();

    @Inject
    BasketRepository basketRepository;

    @Inject
    DataManager dataManager;

    @Override
    public String getFragtag() {
        return FRAGTAG;
    }

    @Override
    protected String getBasketTitle() {
        return getString(R.string.basket_title);
    }

    @Override
    protected boolean getShowNumpad() {
        return true;
    }

    @Override
    protected boolean getShowNumpadWithoutSpecialBtns() {
        return false;
    }

    @Override
    protected void showFinishOrderBtn() {
        finishOrderBtn.setVisibility(View.VISIBLE);
        finishOrderBtn.setText(R.string.basket_finish_buy);
        finishOrderBtn.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {
                dataManager.newBasket();
            }
        });
    }

    @Override
    protected void setRowLabels() {
        basketRowOneLabel.setText(R.string.basket_total);
        basketRowTwoLabel.setText(R.string.basket_item_count);
        basketRowThreeLabel.setText(R.string.basket_vat);
    }

    @Override
    protected void setRowValues(View v) {
        Double total = order.getTotal();
        Double vatamount = order.getVatamount();
        basketRowOneValue.setText(currencyFormatter.format(total != null ? total : 0.0));
        basketRowTwoValue.setText(String.valueOf(order.getOrderItems().size()));
        basketRowThreeValue.setText(currencyFormatter.format(vatamount != null ? vatamount : 0.0));
    }

    @Override
    public void onRefreshBasket(boolean isOrderStorno) {
        super.onRefreshBasket(isOrderStorno);
        setRowValues(getView());
    }

    /**
     * Without an id the basket's sale.
     */
    @Override
    protected Productorder getOrder(Long orderId) {
        return basketRepository.getProductorder();
    }

    @Override
    protected List<Productorderitem> getDataset(Productorder order) {
        return order.getOrderItems();
    }

    @Override
    protected BasketListItemAdapter initListItemAdapter(Context context, int layout, List<Productorderitem> orderItems,
                                                        Bundle arguments, BasketListItemAdapter.BasketListItemAdapterListener listener) {
        return new ProductorderBasketListItemAdapter(context, layout, orderItems, arguments, listener);
    }

    /**
     * An empty basket has nothing to finish.
     */
    @Override
    protected void handleFinishBuyBtnVisibilty() {
        if (order == null || order.getOrderItems().isEmpty()) {
            hideFinishOrderBtn();
        }
    }

    @Override
    public boolean isFinishBuyBtnVisible() {
        return finishOrderBtn != null && finishOrderBtn.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void handleTitlebarButtonVisibility() {
        basketHistoryBtn.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {
                mListener.showProductOrderHistoryFragment();
            }
        });
        specialFunctionsBtn.setVisibility(View.INVISIBLE);
        hideCancellationAndPrintBtn();
    }

    @Override
    public void showDiscountDialog() {
        AddDiscountDialog.newInstance().show(getChildFragmentManager(), AddDiscountDialog.FRAGTAG);
    }
}
