/*
 * Builds the view for one transfer, loaded through the "transfer_id" argument. The view has a
 * state line with the start or end time, a list of its Transferamounts, and buttons whose
 * visibility comes from boolean arguments. TransferRepository.isOpen gates row clicks, each row's
 * correct and delete buttons, and the confirm button. Each click looks up its listener through
 * getListener at the moment of the click, so no listener reference is kept. Row labels are
 * resolved per row through the product view and packing unit repositories.
 */
package com.tormetra.android.pos.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.repository.PackingunitRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;
import com.tormetra.android.pos.repository.TransferRepository;
import com.tormetra.android.pos.util.WicashDatetimeUtils;
import com.tormetra.android.pos.util.WiposUtils;
import com.tormetra.android.view.BaseClickListener;
import com.tormetra.base.pojo.Packingunit;
import com.tormetra.base.pojo.Productviewgroupitem;
import com.tormetra.base.pojo.Transfer;
import com.tormetra.base.pojo.Transferamount;
import com.tormetra.base.pojo.simple.workflow.DailyClosing;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * One transfer: its positions with quota (Soll) and amount (Ist), and what may be done with it
 * while it is open. Every action goes to the TransferTabhostFragmentListener.
 */
@AndroidEntryPoint(Fragment.class)
public class TransferTabContentFragment extends Hilt_TransferTabContentFragment {

    @Inject
    TransferRepository transferRepository;
    @Inject
    ProductviewRepository productviewRepository;
    @Inject
    PackingunitRepository packingunitRepository;

    /**
     * One formatter for the fragment, used by every row of the adapter for quota and amount.
     */
    private final NumberFormat amountFormat = WiposUtils.getWeightFormatter();

    /**
     * The argument keys are the same strings as TransferTabhostFragment's argument constants, so
     * both fragments name each flag alike.
     */
    public static Fragment newInstance(boolean isShiftChange, boolean showAddTransferamountBtn, boolean showSelectProductFragment,
                                       boolean showDeleteTransferBtn, DailyClosing dailyClosing, Long transferId,
                                       boolean showAllNegativPosToZeroBtn, boolean isCompletableWhenEmpty) {
        Bundle args = new Bundle();
        args.putBoolean("is_shift_change", isShiftChange);
        args.putBoolean("show_add_transferamount_btn", showAddTransferamountBtn);
        args.putBoolean("show_select_product_fragment", showSelectProductFragment);
        args.putBoolean("show_delete_transfer_btn", showDeleteTransferBtn);
        args.putSerializable("daily_closing_transfer_wrapper", dailyClosing);
        // Without this key onCreateView returns only the bare inflated layout.
        if (transferId != null) {
            args.putLong("transfer_id", transferId);
        }
        args.putBoolean("show_negative_pos_to_zero_btn", showAllNegativPosToZeroBtn);
        args.putBoolean("is_completable_when_empty", isCompletableWhenEmpty);
        TransferTabContentFragment fragment = new TransferTabContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The nearest parent fragment that listens, else the activity.
     */
    private TransferTabhostFragment.TransferTabhostFragmentListener getListener() {
        // Walks the whole parent chain, so a listener several levels up is found; if none listens,
        // requireActivity throws when detached and the cast throws when the activity does not
        // implement the interface.
        for (Fragment parent = getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof TransferTabhostFragment.TransferTabhostFragmentListener) {
                return (TransferTabhostFragment.TransferTabhostFragmentListener) parent;
            }
        }
        return (TransferTabhostFragment.TransferTabhostFragmentListener) requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer_tab_content, container, false);
        Bundle args = requireArguments();
        // transfer is null both when the key is missing and when the repository finds nothing;
        // either way the list and buttons stay as inflated.
        Transfer transfer = args.containsKey("transfer_id") ? transferRepository.getTransfer(args.getLong("transfer_id")) : null;
        if (transfer == null) {
            return view;
        }
        // Evaluated once per view creation; a later change of state shows only after the view is
        // rebuilt.
        boolean open = TransferRepository.isOpen(transfer);
        ((TextView) view.findViewById(R.id.transfer_tab_state)).setText(open
                ? getString(R.string.transfer_state_open, format(transfer.getStart()))
                : getString(R.string.transfer_state_confirmed, format(transfer.getEnd())));

        ListView list = view.findViewById(R.id.transfer_tab_list);
        list.setAdapter(new TransferamountAdapter(requireContext(), transfer.getTransferamountList(), open));
        list.setOnItemClickListener((parent, row, position, id) -> {
            // Closed transfers ignore row clicks; for open ones getItemAtPosition returns the
            // Transferamount from the adapter.
            if (open) {
                getListener().showEnterAmountFragment((Transferamount) parent.getItemAtPosition(position));
            }
        });

        long transferId = transfer.getId();
        showButton(view, R.id.transfer_tab_add_btn, args.getBoolean("show_add_transferamount_btn"),
                () -> getListener().addTransferamountBtnClicked(transferId, true));
        showButton(view, R.id.transfer_tab_select_products_btn, args.getBoolean("show_select_product_fragment"),
                () -> getListener().showSelectProductFragment(transferId));
        showButton(view, R.id.transfer_tab_negative_to_zero_btn, args.getBoolean("show_negative_pos_to_zero_btn"),
                () -> getListener().setAllNegativePositionsToZero(transferId, true));
        showButton(view, R.id.transfer_tab_delete_btn, args.getBoolean("show_delete_transfer_btn"),
                () -> getListener().deleteTransfer(transfer));
        // Confirm needs an open transfer and either at least one position or the
        // "is_completable_when_empty" flag; open with an empty list and the flag false hides it.
        showButton(view, R.id.transfer_tab_confirm_btn,
                open && (!transfer.getTransferamountList().isEmpty() || args.getBoolean("is_completable_when_empty")),
                () -> getListener().onStartTransferConfrimation(transferId));
        // The cash point button is the only one shown in every state.
        showButton(view, R.id.transfer_tab_cashpoint_btn, true, () -> getListener().goToCashpoint());
        return view;
    }

    private String format(Long time) {
        // A null time prints "-"; otherwise day.month.year hours:minutes in the zone
        // WicashDatetimeUtils applies.
        return time == null ? "-" : WicashDatetimeUtils.formatInOurTimeZone(time, "dd.MM.yyyy HH:mm");
    }

    /**
     * Sets visibility and the click handler together; the handler is attached even when the view
     * is GONE. The id must exist in the given layout, or findViewById returns null and this
     * throws.
     */
    private static void showButton(View view, int id, boolean show, Runnable action) {
        View button = view.findViewById(id);
        button.setVisibility(show ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new BaseClickListener() {
            @Override
            public void onHandleClick(View v) {
                action.run();
            }
        });
    }

    /**
     * The product's name on the grid, else the packing unit's.
     */
    String getLabel(long packingunitId) {
        // Looks up the grid item by packing unit first, then the packing unit's name, and finally
        // the id as text, so an id of 42 with neither found shows "42".
        Productviewgroupitem item = productviewRepository.getProductviewgroupitemByPackingunitId(packingunitId, true);
        if (item != null && item.getLabel() != null) {
            return item.getLabel();
        }
        Packingunit packingunit = packingunitRepository.getPackingunitById(packingunitId);
        return packingunit != null ? packingunit.getName() : String.valueOf(packingunitId);
    }

    private class TransferamountAdapter extends ArrayAdapter<Transferamount> {

        private final boolean open;

        TransferamountAdapter(Context context, List<Transferamount> transferamounts, boolean open) {
            // Resource id 0 is fine because getView inflates its own row layout; the list is
            // copied, so later changes to the transfer's list do not alter the adapter.
            super(context, 0, new ArrayList<>(transferamounts));
            this.open = open;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // Recycled rows are reused, and every text and both buttons are set again on each call
            // so no stale data remains.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.list_item_transferamount, parent, false);
            Transferamount transferamount = getItem(position);
            ((TextView) row.findViewById(R.id.transferamount_product)).setText(getLabel(transferamount.getPackingunit_id()));
            ((TextView) row.findViewById(R.id.transferamount_quota)).setText(formatAmount(transferamount.getQuota()));
            ((TextView) row.findViewById(R.id.transferamount_amount)).setText(formatAmount(transferamount.getAmount()));
            showButton(row, R.id.transferamount_correct_btn, open, () -> getListener().setTransferamountCorrect(transferamount));
            // Delete needs an open transfer and a position that reports itself deletable; correct
            // needs only an open transfer.
            showButton(row, R.id.transferamount_delete_btn, open && transferamount.isDeletable(),
                    () -> getListener().deleteTransferamount(transferamount));
            return row;
        }

        private String formatAmount(Double value) {
            // A null quota or amount prints "-" instead of a number.
            return value == null ? "-" : amountFormat.format(value);
        }
    }
}
