/*
 * Shows one cash counting protocol as a grid of denomination items and lets the user enter each
 * item's count on an embedded numpad, then saves it through CashcountingViewModel. newInstance
 * puts the protocol id into the arguments. onCreateView inflates and binds the layout and adds the
 * numpad. onActivityCreated then gets the view model, loads the protocol and observes it, so it
 * must run after onCreateView has set the binding, adapter and wallet code views. Numpad digits
 * change the count of the adapter's selected item and trigger a recalculation of the sums, and
 * Enter moves the selection on. When the view model reports the protocol as saved, a
 * CASHCOUNTING_FINISHED broadcast is sent; a menu action asks whether to save and then opens
 * CashpointActivity.
 */
package com.tormetra.android.pos.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.tormetra.android.common.gui.Dialog;
import com.tormetra.android.common.gui.YesNoDialogListener;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.databinding.CashcountingFragmentBinding;
import com.tormetra.android.pos.helper.StringHelper;
import com.tormetra.android.pos.util.WiposUtils;
import com.tormetra.android.pos.view.activities.CashpointActivity;
import com.tormetra.android.pos.view.activities.SimpleScannerActivity;
import com.tormetra.android.pos.view.adapter.CashcountingitemAdapter;
import com.tormetra.base.pojo.Cashdeskcountingprotocol;
import com.tormetra.base.pojo.Cashdeskcountingprotocolitem;
import com.tormetra.base.pojo.Paymenttype;

import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Hilt injects this fragment's fields before use; the fragment is both the counting screen and the
 * listener of its own child numpad.
 */
@AndroidEntryPoint(Fragment.class)
public class CashcountingFragment extends Hilt_CashcountingFragment implements NumPadFragment.NumPadFragmentListener {

    @Inject StringHelper stringHelper;

    public static final String FRAGTAG = "cashcounting_fragment";

    /**
     * Assigned in onCreateView; the protocol observer in onActivityCreated uses it without a null
     * check, so the view must exist first.
     */
    private CashcountingFragmentBinding cashcountingFragmentBinding;
    /**
     * Assigned only in onActivityCreated; the numpad callbacks, the menu action and jumpToNextItem
     * all use it, so they must not fire before that.
     */
    private CashcountingViewModel mViewModel;
    /**
     * Created on the first onCreateView and kept afterwards, so the same adapter instance is
     * attached to each new grid.
     */
    private CashcountingitemAdapter adapter;
    /**
     * Replaced by a new numpad in every onCreateView; label updates from the observers go to the
     * most recent one.
     */
    private NumPadFragment numPadFragment;
    /**
     * Target of the scanner result; looked up in onCreateView and checked for null before a
     * scanned code is written into it.
     */
    private TextInputLayout walletcodeInputLayout;
    private ConstraintLayout walletcodeLayout;
    private ActivityResultLauncher<Intent> scannerActivityResultLauncher;

    /**
     * Read from settings in onActivityCreated: 1 hides the wallet code field, any other value
     * shows it with a scan icon.
     */
    private int walletcodeHandling;

    private static final String PROTOCOL_ID = "protocol_id";

    /**
     * Keeps the id in the arguments so it survives recreation of the fragment; onActivityCreated
     * loads the protocol only when this key is present.
     */
    public static CashcountingFragment newInstance(long protocol_id) {
        CashcountingFragment fragment = new CashcountingFragment();
        Bundle args = new Bundle();
        args.putLong(PROTOCOL_ID, protocol_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.cashpoint_counting, menu);
    }

    /**
     * Only action_create_protocol is consumed; any other item returns false so other handlers can
     * take it. Either dialog answer goes on to CashpointActivity, and only yes saves first.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_create_protocol) {
            Dialog.yesNo(
                getActivity(),
                "Zählprotokoll speichern?",
                "Soll der aktuelle Ziwschenstand des Zählprotokolls gespeichert werden?",
                new YesNoDialogListener() {

                    @Override
                    public void onYes() {
                        // The save runs before the activity start; its error and finished signals
                        // are posted as LiveData values and so arrive later, not during this call.
                        mViewModel.onSaveProtocol();
                        startActivity(new Intent(getActivity(), CashpointActivity.class));
                    }

                    @Override
                    public void onNo() {
                        startActivity(new Intent(getActivity(), CashpointActivity.class));
                    }

                }
            );

            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Registered here because the Activity Result API requires registration before the
        // fragment is started. A result without data or extras, for instance a cancelled scan,
        // leaves the field unchanged; otherwise the qe_code extra replaces its text.
        scannerActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                final Intent intent = result.getData();
                if (intent != null && intent.getExtras() != null) {
                    if (walletcodeInputLayout != null && walletcodeInputLayout.getEditText() != null) {
                        walletcodeInputLayout.getEditText().setText(intent.getExtras().getString("qe_code"));
                    }
                }
            }
        );


    }

    @Override
    public void numberPressed(String number) {
        // Appends the digit to the count's decimal text: count 12 and "5" give "125", that is 125;
        // count 0 and "7" give "07", which parses to 7, so no leading zero is kept.
        final Cashdeskcountingprotocolitem cashdeskcountingprotocolitem = adapter.getItem(adapter.getSelectedPos());

        final String currentItemCountString = String.valueOf(cashdeskcountingprotocolitem.getItemcount());
        final String newItemCountString = currentItemCountString  + number;

        setValueToItemAndUpdateView(cashdeskcountingprotocolitem, newItemCountString);
    }

    @Override
    public void numPadEnter(Double amount, long quantity) {
    }

    @Override
    public void onNumpadEnter() {
        jumpToNextItem();
    }

    private void jumpToNextItem() {
        // Steps two positions ahead. An even target at or past getMaxCoinItemPos wraps to position
        // 1: with a max of 6, selected 4 gives 6 and wraps to 1, while selected 5 gives 7, which
        // is odd and is clicked as is.
        int newPos = adapter.getSelectedPos() + 2;
        int maxCoinItemPos = mViewModel.getCountingProtocol().getMaxCoinItemPos();
        if (newPos >= maxCoinItemPos && newPos % 2 == 0) {
            newPos = 1;
        }

        performItemClick(newPos);
    }

    /**
     * Changes the selection by clicking the row view itself, so the row's own click handling runs;
     * a position that is off screen or out of range has no view holder, and then nothing happens.
     */
    private void performItemClick(int newPos) {
        if (cashcountingFragmentBinding != null) {
            final RecyclerView recyclerView = cashcountingFragmentBinding.cashcountingitemGrid;
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(newPos);
            if (viewHolder != null) {
                viewHolder.itemView.performClick();
            }
        }
    }

    /**
     * Callers pass the selected item, which is why the selected position is redrawn. A null item
     * or text that is not an integer, such as a non-digit key, changes nothing; otherwise the
     * count is stored, the row is redrawn and updateSums recomputes the coin, note and total sums.
     */
    private void setValueToItemAndUpdateView(Cashdeskcountingprotocolitem cashdeskcountingprotocolitem, String itemCount) {
        if (cashdeskcountingprotocolitem != null) {
            // A digit that would take the count past Integer.MAX_VALUE is not taken.
            final int parsedCount;
            try {
                parsedCount = Integer.parseInt(itemCount);
            } catch (NumberFormatException e) {
                return;
            }
            cashdeskcountingprotocolitem.setItemcount(parsedCount);
            adapter.notifyItemChanged(adapter.getSelectedPos());
            mViewModel.updateSums();
        }
    }

    @Override
    public void clearNumPad() {
        // Resets the selected item to 0 through the same path, so the sums are recomputed too.
        final Cashdeskcountingprotocolitem cashdeskcountingprotocolitem = adapter.getItem(adapter.getSelectedPos());
        setValueToItemAndUpdateView(cashdeskcountingprotocolitem, "0");
    }

    @Override
    public void showDiscountDialog() {
    }

    @Override
    public LongSparseArray<Paymenttype> getActivePaymenttypes() {
        return null;
    }

    @Override
    public boolean isCouponProductSet() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CashcountingFragmentBinding binding;
        View view = inflater.inflate(R.layout.cashcounting_fragment, container, false);

        if (adapter == null) {
            adapter = new CashcountingitemAdapter(getContext());
        }

        binding = DataBindingUtil.bind(view);
        cashcountingFragmentBinding = binding;

        if (binding != null) {
            binding.setCurrencyFormatter(WiposUtils.getCurrencyFormatter(getResources().getConfiguration()));
            // Lets LiveData expressions in the layout follow this fragment's lifecycle and refresh
            // on their own.
            binding.setLifecycleOwner(this);
            binding.setCurrencyFormatter(WiposUtils.getCurrencyFormatter(getResources().getConfiguration()));
            binding.cashcountingitemGrid.setAdapter(adapter);
            // Two dividers, one for each orientation, draw lines between the rows and between the
            // columns of the grid.
            binding.cashcountingitemGrid.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            binding.cashcountingitemGrid.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));
        }

        boolean withEnterBtn = true;
        boolean customEnterBtn = false;
        String customEnterText = null;
        boolean amountBtnMode = true;
        numPadFragment = NumPadFragment.newInstance(withEnterBtn, customEnterBtn, customEnterText, null, amountBtnMode, null, false, 3);

        // replace removes any numpad left in the frame by an earlier view, so only the new
        // instance remains; the commit is carried out asynchronously.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.numPadFrame, numPadFragment)
                .commit();

        walletcodeLayout = (ConstraintLayout) view.findViewById(R.id.walletcodeLayout);
        walletcodeInputLayout = view.findViewById(R.id.walletcodeInputLayout);

        return cashcountingFragmentBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view model outlives the view; its protocol must not keep calling the old binding.
        cashcountingFragmentBinding.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the view model and its loaded protocol outlive a recreated
        // view and configuration changes.
        mViewModel = new ViewModelProvider(this).get(CashcountingViewModel.class);

        if (getArguments() != null) {
            if (getArguments().containsKey(PROTOCOL_ID)) {
                // init loads only while the view model holds no protocol, so counts typed before a
                // rotation are kept; LiveData replays its last value to the new observer, so the
                // grid is refilled without reloading.
                mViewModel.init(getArguments().getLong(PROTOCOL_ID, 0));
            }

            // Tied to the view lifecycle, so the observer is dropped when the view is destroyed.
            // Each delivery rebinds the view model, refills the adapter and selects the first
            // item: position 0, or position 1 when the entry at 0 is null. An empty list leaves
            // the selection and the numpad label untouched.
            mViewModel.getCountingProtocolLive().observe(getViewLifecycleOwner(), new Observer<Cashdeskcountingprotocol>() {
                @Override
                public void onChanged(Cashdeskcountingprotocol cashdeskcountingprotocol) {
                    cashcountingFragmentBinding.setViewModel(mViewModel);
                    adapter.setViewModel(mViewModel);
                    adapter.setData(cashdeskcountingprotocol.getCountingItems());

                    if (!cashdeskcountingprotocol.getCountingItems().isEmpty()) {
                        int pos = 0;
                        List<Cashdeskcountingprotocolitem> cashdeskcountingprotocolitems = cashdeskcountingprotocol.getCountingItems();
                        Cashdeskcountingprotocolitem cashdeskcountingprotocolitem = cashdeskcountingprotocolitems.get(pos);
                        if (cashdeskcountingprotocolitem == null) {
                            pos = 1;
                        }

                        final Cashdeskcountingprotocolitem item = adapter.getItem(pos);
                        // The numpad label shows the chosen item's currency label, or is cleared
                        // when the item, its currency item or the label is null.
                        if (item != null && item.getCurrencyitem() != null && item.getCurrencyitem().getLabel() != null) {
                            numPadFragment.setExtraTextValue(item.getCurrencyitem().getLabel());
                        }
                        else {
                            numPadFragment.setExtraTextValue("");
                        }

                        performItemClick(pos);
                    }
                }
            });

            mViewModel.getNumpadExtraText().observe(getViewLifecycleOwner(), new Observer<String>() {
                @Override
                public void onChanged(String extraText) {
                    if (numPadFragment != null) {
                        numPadFragment.setExtraTextValue(extraText);
                    }
                }
            });

            mViewModel.getCountingProtocolFinished().observe(getViewLifecycleOwner(), countingProtocolFinished -> {
                // onSaveProtocol only ever posts true; the broadcast carries no extras and reaches
                // any receiver registered for this action.
                if (countingProtocolFinished) {
                    Intent startactivityIntent = new Intent();
                    startactivityIntent.setAction("CASHCOUNTING_FINISHED");
                    getContext().sendBroadcast(startactivityIntent);
                }
            });

        }

        // Runs whether or not arguments exist, and needs walletcodeLayout and
        // walletcodeInputLayout from onCreateView.
        walletcodeHandling = mViewModel.getWalletCodeHandling();
        if (walletcodeHandling == 1) {
            walletcodeLayout.setVisibility(View.GONE);

        }
        else {
            walletcodeLayout.setVisibility(View.VISIBLE);
            // The start icon opens SimpleScannerActivity; its result comes back through the
            // launcher callback registered in onCreate.
            walletcodeInputLayout.setStartIconOnClickListener(view -> {
                Intent startactivityIntent = new Intent(requireActivity(), SimpleScannerActivity.class);
                scannerActivityResultLauncher.launch(startactivityIntent);
            });
        }

        // Each posted error is shown on the hosting activity.
        mViewModel.getShowableError().observe(getViewLifecycleOwner(), error -> {
            error.show(getActivity(), null);
        });

    }

}
