/*
 * Shows a dialog that lists basket items for a coupon, lets the user check one, and hands the
 * coupon and the chosen item to the parent fragment. The coupon travels in the fragment's
 * arguments. The view model is filled once with the coupon and the parent's basket items, so when
 * the view is recreated the kept model's items are reused instead of being read again. The parent
 * fragment must implement the listener interface, because both the basket and the result go
 * through it.
 */
package com.tormetra.android.pos.voucher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.wicloud.model.coupon.Coupon;
import com.tormetra.base.pojo.Productorderitem;

import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Choosing the product a multi-product coupon is redeemed for: the basket's items it fits
 * (VoucherCheckableBasketItemAdapter); OK tells the parent (SelectProductForMultiproductVoucherListener).
 */
@AndroidEntryPoint(DialogFragment.class)
public class SelectProductForMultiproductVoucherFragment extends Hilt_SelectProductForMultiproductVoucherFragment {

    /**
     * Tag to use with the fragment manager, taken from the class name.
     */
    public static final String FRAGTAG = SelectProductForMultiproductVoucherFragment.class.getName();
    private static final String ARG_COUPON = "coupon";

    /**
     * The contract the parent fragment fulfils; getBasketItems is called only when the view model
     * is filled for the first time.
     */
    public interface SelectProductForMultiproductVoucherListener {
        void onProductForVoucherSelected(Coupon coupon, Productorderitem item);

        List<Productorderitem> getBasketItems();
    }

    private SelectProductForMultiproductVoucherViewModel viewModel;
    private VoucherCheckableBasketItemAdapter adapter;
    private ListView list;

    public static SelectProductForMultiproductVoucherFragment newInstance(Coupon coupon) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_COUPON, coupon);
        SelectProductForMultiproductVoucherFragment fragment = new SelectProductForMultiproductVoucherFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private SelectProductForMultiproductVoucherListener getListener() {
        // The parent fragment must implement the listener; otherwise this cast throws a
        // ClassCastException.
        return (SelectProductForMultiproductVoucherListener) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_product_for_voucher, container, false);
        viewModel = new ViewModelProvider(this).get(SelectProductForMultiproductVoucherViewModel.class);
        Coupon coupon = (Coupon) requireArguments().getSerializable(ARG_COUPON);
        // A null coupon marks a fresh view model; a kept one already holds the coupon and items,
        // which must not be replaced.
        if (viewModel.getCoupon() == null) {
            viewModel.init(coupon, getListener().getBasketItems());
        }
        ((TextView) view.findViewById(R.id.select_product_voucher_title)).setText(getString(R.string.voucher_select_product, coupon.getLabel()));
        // The adapter is built from the view model's items, so checked positions refer to that
        // list.
        adapter = new VoucherCheckableBasketItemAdapter(requireContext(), viewModel.getItems());
        list = view.findViewById(R.id.select_product_voucher_list);
        list.setAdapter(adapter);
        view.findViewById(R.id.select_product_voucher_cancel_btn).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.select_product_voucher_ok_btn).setOnClickListener(v -> onOk());
        return view;
    }

    private void onOk() {
        int position = list.getCheckedItemPosition();
        // This covers both no selection and a position beyond the adapter's items; the dialog
        // stays open and shows a hint.
        if (position == ListView.INVALID_POSITION || position >= adapter.getCount()) {
            Toast.makeText(requireContext(), R.string.voucher_select_product_none, Toast.LENGTH_LONG).show();
            return;
        }
        // The adapter's items are pairs whose second element is the basket item; the coupon comes
        // from the view model rather than the arguments.
        getListener().onProductForVoucherSelected(viewModel.getCoupon(), adapter.getItem(position).second);
        // The dialog closes only after the parent has received the selection.
        dismiss();
    }
}
