/*
 * Drives the weight entry dialog for a product, with an optional piece counter and tare editing.
 * newInstance decides from the packing unit whether counting, decimals and a default tare apply.
 * onCreateView adds the CounterFragment child when counting is on and wires a toggle that routes
 * numpad input either to the main display or to tareValueTV. Counter changes, shared through an
 * activity-scoped CounterFragmentViewModel, rewrite the tare as count times default tare. On
 * confirm, onValidInput validates the number and reports weight, tare and count to the host
 * activity.
 */
package com.tormetra.android.pos.view.fragments.enteramount;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.util.WiposUtils;
import com.tormetra.android.pos.viewmodel.CounterFragmentViewModel;
import com.tormetra.base.pojo.Packingunit;
import com.tormetra.base.pojo.Productviewgroupitem;

import java.text.NumberFormat;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(EnterAmountFragment.class)
public class ProductEnterAmountFragment extends Hilt_ProductEnterAmountFragment {

    private ProductEnterAmountFragmentListener productEnterAmountFragmentListener;
    /**
     * Shared by all instances; tare text formatted with it is parsed back in onValidInput, so the
     * two must stay compatible.
     */
    private static final NumberFormat weightFormatter = WiposUtils.getWeightFormatter();
    private ImageButton tareEditBtn;
    /**
     * True while numpad keys write into tareValueTV instead of the main display; flipped only by
     * the tare button and by confirming.
     */
    private Boolean isTareBtnActive = false;
    private TextView numpadDisplayValue;
    private TextView tareValueTV;

    public static ProductEnterAmountFragment newInstance(final Productviewgroupitem productviewgroupitem, final Packingunit packingunit, Long selfpickerId, Double tare, boolean isPreorder) {
        Bundle args = new Bundle();
        args.putString("enter_amount_title", "Gewichtseingabe - " + productviewgroupitem.getLabel());
        args.putSerializable("selected_pvgi_id", productviewgroupitem);
        args.putBoolean("is_preorder", isPreorder);
        args.putInt("max_decimal_places", 3);
        // Preorders get only the title, item, flag and decimal limit; counting, tare and unit
        // settings apply to direct sales only.
        if(!isPreorder) {
            args.putBoolean("is_shift_change", false);
            args.putBoolean("manual_price", false);
            // The counter appears when the unit has a default tare to multiply or is weighed by
            // piece.
            args.putBoolean("show_counter_fragment", packingunit != null && (packingunit.getTaredefault() != null || packingunit.isPieceweighing()));
            // Decimals are allowed only for scale units; other units take whole numbers, which
            // onValidInput enforces again.
            args.putBoolean("is_decimal_number_allowed", packingunit != null && packingunit.isScale());
            if(selfpickerId != null) {
                args.putLong("selfpicker_id", selfpickerId);
            }
            if(tare != null) {
                args.putDouble("tare", tare);
            }
            if(packingunit != null) {
                args.putString("numpad_display_unit", packingunit.getName());

                // base unit type 2: use the tare default of the base packing unit
                if(productviewgroupitem.getBaseunit() != null &&
                        productviewgroupitem.getBaseunit().getBasePackingunit() != null &&
                        productviewgroupitem.getBaseunit().getProductbaseunittype_id() == 2L) {
                    args.putDouble("default_tare", productviewgroupitem.getBaseunit().getBasePackingunit().getTaredefault());
                }
                else if(packingunit.getTaredefault() != null) {
                    args.putDouble("default_tare", packingunit.getTaredefault());
                }
            }
        }
        ProductEnterAmountFragment fragment = new ProductEnterAmountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    void onPositivBtnClicked(final View view) {
        // Leaving tare mode first puts numpad input and colors back on the main display before the
        // base confirmation runs.
        if (isTareBtnActive) {
            deactivateTareEditing(tareEditBtn);
            isTareBtnActive = false;
        }
        super.onPositivBtnClicked(view);
    }

    @Override
    public void onAttach(final Context activity) {
        super.onAttach(activity);
        try {
            // The Context passed on attach is the host, and a host without the interface fails
            // here with a message naming it.
            productEnterAmountFragmentListener = ((ProductEnterAmountFragmentListener) activity);
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement ProductEnterAmountFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        LinearLayout tareEditContainerLL = view.findViewById(R.id.tareEditContainerLL);
        // The counter goes into counter_fragment_container under the tag "counterFragment",
        // replacing anything already there.
        if (showCounterFragment) {
            counterFragment = CounterFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.counter_fragment_container, counterFragment, "counterFragment").commit();
        }
        // Tare editing is offered only with a default tare and a layout that contains the tare
        // container.
        if(defaultTare != null && tareEditContainerLL != null) {
            tareEditContainerLL.setVisibility(View.VISIBLE);
            tareEditBtn = view.findViewById(R.id.tareEditBtn);
            tareValueTV = view.findViewById(R.id.tareValueTV);
            tareEditBtn.setOnClickListener(v -> {
                // The display is looked up once, on the first tap, and cached for later toggles.
                if (numpadDisplayValue == null) {
                    //Die Ziffern sind im RootView enthalten
                    numpadDisplayValue = v.getRootView().findViewById(R.id.numpad_display_value);
                }

                if (isTareBtnActive) {
                    deactivateTareEditing(tareEditBtn);
                } else {
                    activateTareEditing(tareEditBtn);
                }
                // The flag is flipped after the switch, so it always describes the mode just
                // entered.
                isTareBtnActive = !isTareBtnActive;
            });
        }

        // The ViewModel is scoped to the activity so this dialog and the child CounterFragment
        // share one instance; observing with the view lifecycle owner stops updates once the view
        // is destroyed.
        if(counterFragment != null) {
            CounterFragmentViewModel counterFragmentViewModel = new ViewModelProvider(requireActivity()).get(CounterFragmentViewModel.class);
            counterFragmentViewModel.getCounterValueField().observe(getViewLifecycleOwner(), counterValue -> updateTarevalue(counterValue));
        }
        return view;
    }

    /**
     * Routes the numpad back to the main display, marks it active and gives tareValueTV its
     * resting color.
     */
    private void deactivateTareEditing(ImageButton tareEditBtn) {
            tareEditBtn.setBackgroundColor(getResources().getColor(R.color.grey_tare));
            numPadFragment.setNumpadDisplayTextView(this.numpadDisplayValue);
            numPadFragment.setNumpadDisplayValueActive();
            tareValueTV.setBackgroundColor(getResources().getColor(R.color.custom_tormetra_green));
    }

    /**
     * Clears the numpad highlight first, then highlights the tare button and field and sends
     * numpad input to tareValueTV.
     */
    private void activateTareEditing(ImageButton tareEditBtn) {
        numPadFragment.clearNumpadColor();
        tareEditBtn.setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));
        tareValueTV.setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));
        numPadFragment.setNumpadDisplayTextView(this.tareValueTV);
    }

    /**
     * Tare is the counted pieces times the default tare, e.g. 3 pieces at 0.5 give 1.5, shown
     * through the weight formatter.
     */
    private void updateTarevalue(Integer value) {
        // piece weighing without a default tare counts pieces only
        if(defaultTare == null) return;
        Double tareValue = value * defaultTare;
        if(tareValueTV != null) {
            tareValueTV.setText(weightFormatter.format(tareValue));
        }
    }

    @Override
    public String getNumpadExtraText() {
        // Piece weighing and plain weighing show different hint strings.
        if(showCounterFragment) {
            return getString(R.string.gewichtseingabe_default_extra_text_stueckwaegung);
        }
        else {
            return getString(R.string.gewichtseingabe_default_extra_text);
        }
    }


    @Override
    void onValidInput(final View view, double validInput, Long preorderId, Long preorderItemId) {
        final Productviewgroupitem productviewgroupitem = selectedPvgi;
        if(productviewgroupitem == null) {
            Toast.makeText(getContext(), "Productviewgroupitem konnte nicht aufgelöst werden", Toast.LENGTH_LONG).show();
            return;
        }
        Packingunit packingunit = resolvePackingunit(productviewgroupitem, packingunitId);
        if(packingunit == null) {
            Toast.makeText(getContext(), "Packingunit konnte nicht aufgelöst werden", Toast.LENGTH_LONG).show();
            return;
        }

        // For units that are not weighed outside manual pricing, any fraction is rejected: 2.5 % 1
        // is 0.5, so a toast appears and nothing is sent, while 3.0 % 1 is 0 and passes.
        boolean percentValue = false;
        if(isManualPrice == false && packingunit.isScale() == false) {
            percentValue = validInput % 1 != 0;
            if(percentValue) {
                Toast.makeText(getActivity(), "Produkt ist kein Wiegeprodukt. Nur ganzzahlige Werte erlaubt.", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Count and read-back tare are taken only when the counter is shown; otherwise
        // counterValue stays null and tare keeps its current value.
        Double counterValue = null;
        if(showCounterFragment && counterFragment != null) {
            CounterFragmentViewModel counterFragmentViewModel = new ViewModelProvider(requireActivity()).get(CounterFragmentViewModel.class);
            counterValue = counterFragmentViewModel.getCounterValue();
            if(tareValueTV != null) {
                // The tare shown, counted or typed, overrides the field; the comma becomes a dot
                // so Double.valueOf reads "1,5" as 1.5.
                tare = Double.valueOf(tareValueTV.getText().toString().replace(",","."));
            }

        }
        productEnterAmountFragmentListener.onProductEnterAmountPositivBtnClicked(validInput, tare, selfpickerId, isPreorder, counterValue, productviewgroupitem);
    }

    public interface ProductEnterAmountFragmentListener {
        void onProductEnterAmountPositivBtnClicked(Double amount, Double tare, Long selfpickerId, boolean isPreorder, Double counterValue, Productviewgroupitem productviewgroupitem);
    }
}
