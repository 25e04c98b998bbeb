/*
 * Weighs one packing unit and hands the result to the host activity. The arguments carry the
 * packing unit and, optionally, a self-picker and a preorder item. On first creation they start
 * the view model. Its LiveData drives the screen: a hint with "next", then the weighing part with
 * product, price, quota, tare and result. "Weigh" passes the typed tare to the view model.
 * "Accept" dismisses the dialog and reports the view model's result, tare and ids through
 * ScaleDialogListener.
 */
package com.tormetra.android.pos.view.fragments.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.tormetra.android.common.gui.Dialog;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.scale.WeighHelper;
import com.tormetra.android.pos.util.WiposUtils;
import com.tormetra.android.pos.viewmodel.PreorderScaleDialogViewModel;
import com.tormetra.android.wiegen.dto.WeighingResult;

import java.text.NumberFormat;
import java.util.Locale;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Weighing a packing unit on the scale: the hint what to lay on it, then the product with its unit
 * price, quota and tare, the scale's result, and "Übernehmen" hands the result to the host.
 */
@AndroidEntryPoint(DialogFragment.class)
public class ScaleDialogFragment extends Hilt_ScaleDialogFragment {

    public static final String FRAGTAG = ScaleDialogFragment.class.getName();

    /**
     * The host activity, set in onAttach; it receives the accepted result.
     */
    private ScaleDialogListener listener;
    private PreorderScaleDialogViewModel viewModel;
    private final WeighHelper weighHelper = new WeighHelper();
    private final NumberFormat weightFormatter = WiposUtils.getWeightFormatter();

    /**
     * Absent ids are left out of the arguments, so containsKey later tells a null id apart from an
     * id of 0.
     */
    public static ScaleDialogFragment newInstance(long packingunitId, Long selfpickerId, Long preorderitemId) {
        Bundle args = new Bundle();
        args.putLong("packingunit_id", packingunitId);
        if (selfpickerId != null) {
            args.putLong("selfpicker_id", selfpickerId);
        }
        if (preorderitemId != null) {
            args.putLong("preorder_item_id", preorderitemId);
        }
        ScaleDialogFragment fragment = new ScaleDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only the context is checked, so the host must be the activity; any other host fails here
        // when the dialog attaches.
        if (!(context instanceof ScaleDialogListener)) {
            throw new ClassCastException(context + " must implement ScaleDialogListener");
        }
        listener = (ScaleDialogListener) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_scale, container, false);
        Bundle args = requireArguments();
        // Scoped to this fragment, so it survives rotation together with its weighing state.
        viewModel = new ViewModelProvider(this).get(PreorderScaleDialogViewModel.class);

        TextView hint = view.findViewById(R.id.scale_hint);
        TextView label = view.findViewById(R.id.scale_product_label);
        TextView unitprice = view.findViewById(R.id.scale_unitprice);
        TextView quota = view.findViewById(R.id.scale_quota);
        TextView result = view.findViewById(R.id.scale_result);
        EditText tare = view.findViewById(R.id.scale_tare);
        View weighing = view.findViewById(R.id.scale_weighing_container);
        View next = view.findViewById(R.id.scale_next_btn);
        View weigh = view.findViewById(R.id.scale_weigh_btn);
        View accept = view.findViewById(R.id.scale_accept_btn);
        // Prices are always formatted the German way, e.g. 1.5 → "1,50 €", whatever the device
        // locale.
        NumberFormat currency = NumberFormat.getCurrencyInstance(Locale.GERMANY);

        viewModel.getScaleHint().observe(getViewLifecycleOwner(), hint::setText);
        // A product label arriving marks the switch from the hint to weighing: the hint and "next"
        // hide, the weighing controls show, and a default tare, if there is one, is pre-filled.
        viewModel.getProductLabel().observe(getViewLifecycleOwner(), text -> {
            label.setText(text);
            hint.setVisibility(View.GONE);
            next.setVisibility(View.GONE);
            weighing.setVisibility(View.VISIBLE);
            weigh.setVisibility(View.VISIBLE);
            if (viewModel.getDefaultTare() != null) {
                tare.setText(weightFormatter.format(viewModel.getDefaultTare()));
            }
        });
        // pair.first is the unit price and pair.second is the unit label that goes into the
        // string.
        viewModel.getProductUnitpriceAndLabel().observe(getViewLifecycleOwner(), pair ->
                unitprice.setText(getString(R.string.scale_unitprice, currency.format(pair.first), pair.second)));
        viewModel.getProductQuota().observe(getViewLifecycleOwner(), value -> {
            // When there is no quota, the row is hidden and its text cleared.
            quota.setVisibility(value != null ? View.VISIBLE : View.GONE);
            quota.setText(value != null ? getString(R.string.scale_quota, weightFormatter.format(value)) : "");
        });
        viewModel.getTareEditActive().observe(getViewLifecycleOwner(), active ->
                view.findViewById(R.id.scale_tare_container).setVisibility(active ? View.VISIBLE : View.GONE));
        viewModel.getWeighResultActive().observe(getViewLifecycleOwner(), active -> accept.setVisibility(active ? View.VISIBLE : View.GONE));
        // Each new result replaces the text; the same value is what "accept" later passes on.
        viewModel.getWeighingResult().observe(getViewLifecycleOwner(), weighingResult -> result.setText(weighHelper
                .buildWeighingResultTextForBasket(weighingResult.getUnitPrice(), weighingResult.getWeight(), weighingResult.getPrice())));
        viewModel.getError().observe(getViewLifecycleOwner(), error ->
                Dialog.info(requireContext(), getString(error.first), getString(error.second)));

        next.setOnClickListener(v -> viewModel.startWeighing());
        // Bad tare text marks the field and skips weighing; empty text weighs with a null tare.
        weigh.setOnClickListener(v -> {
            Double tareValue;
            try {
                tareValue = parseTare(tare);
            } catch (NumberFormatException e) {
                tare.setError("Ungültige Tara");
                return;
            }
            viewModel.weigh(tareValue);
        });
        accept.setOnClickListener(v -> {
            // The dialog is dismissed before the host is told. The packing unit id comes from the
            // arguments, and the rest comes from the view model.
            dismiss();
            listener.onScaleResult(args.getLong("packingunit_id"), viewModel.getWeighingResult().getValue(), viewModel.getWeighedTare(),
                    viewModel.getSelfpickerId(), viewModel.getPreorderitemId());
        });
        view.findViewById(R.id.scale_cancel_btn).setOnClickListener(v -> dismiss());

        // Init runs only on first creation; after recreation the retained view model already holds
        // its state.
        if (savedInstanceState == null) {
            viewModel.init(args.getLong("packingunit_id"),
                    args.containsKey("selfpicker_id") ? args.getLong("selfpicker_id") : null,
                    args.containsKey("preorder_item_id") ? args.getLong("preorder_item_id") : null);
        }
        return view;
    }

    /**
     * The tare typed in; null when none is. Text that is no number throws NumberFormatException.
     */
    private static Double parseTare(EditText tare) {
        // A comma is accepted as the decimal separator, e.g. "0,25" → 0.25.
        String text = tare.getText().toString().trim().replace(",", ".");
        if (text.isEmpty()) {
            return null;
        }
        return Double.parseDouble(text);
    }

    /**
     * Implemented by the host activity; tare, selfpickerId and preorderitemId may be null.
     */
    public interface ScaleDialogListener {
        void onScaleResult(long packingunitId, WeighingResult weighingResult, Double tare, Long selfpickerId, Long preorderitemId);
    }
}
