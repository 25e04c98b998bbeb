/*
 * Shared base for amount-entry dialogs. onCreate copies the arguments into package-private fields,
 * and onCreateView builds the title, the description, the optional cash-transit container and a
 * child NumPadFragment. On OK, the numpad's text is read through getNumpadDisplayValue and checked
 * in onPositivBtnClicked, and a valid amount goes to the subclass's onValidInput together with the
 * preorder ids. Subclasses can swap the layout, add text above the numpad and use
 * resolvePackingunit with the injected repositories. The numpad callbacks do nothing, because the
 * value is pulled on OK rather than pushed by the numpad.
 */
package com.tormetra.android.pos.view.fragments.enteramount;

import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.repository.BoothconfigRepository;
import com.tormetra.android.pos.repository.PackingunitRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;
import com.tormetra.android.pos.util.WiposUtils;
import com.tormetra.android.pos.view.fragments.NumPadFragment;
import com.tormetra.base.pojo.Packingunit;
import com.tormetra.base.pojo.Paymenttype;
import com.tormetra.base.pojo.Productviewgroupitem;

import java.text.NumberFormat;

import javax.inject.Inject;

/**
 * Base of the amount dialogs: a title, a description, a numpad and OK. OK checks the number typed
 * (present, a number, above 0, whole where decimals are not allowed) and hands a valid one to
 * onValidInput; otherwise the dialog shows why.
 */
public abstract class EnterAmountFragment extends DialogFragment implements NumPadFragment.NumPadFragmentListener {

    /**
     * resolvePackingunit reads from this repository when a packing unit has to be looked up by id.
     */
    @Inject
    PackingunitRepository packingunitRepository;

    @Inject
    ProductviewRepository productviewRepository;

    @Inject
    BoothconfigRepository boothconfigRepository;

    /**
     * These fields are package-private so that subclasses in this package can read what
     * parseBundle stored; ids absent from the arguments stay null.
     */
    boolean showCounterFragment;
    CounterFragment counterFragment;
    Double defaultTare;
    NumPadFragment numPadFragment;
    NumberFormat weightFormatter = WiposUtils.getWeightFormatter();
    Productviewgroupitem selectedPvgi;
    Long packingunitId;
    String mManualPricePackingunitQuantity;
    Double tare;
    Long selfpickerId;
    boolean isManualPrice;
    boolean isPreorder;
    Long mTransferamountId;
    TextView dialogTitle;
    TextView productDescription;
    TextView errorText;
    boolean showCashtransitOperationContainer;
    boolean hideExchangeMoneyRadioButtons;
    Long cashtransittypeId;
    String actionOnPositivBtn;
    boolean isWithdrawl;

    String title;
    String descriptionText;
    String numpadDisplayUnit;
    /**
     * These defaults match the ones parseBundle falls back to, so the dialog behaves the same with
     * or without arguments.
     */
    boolean showNumpad = true;
    int maxDecimalPlaces = 3;
    Integer objectPosition;
    boolean isDecimalNumberAllowed = true;
    boolean isManualDiscount;
    Long preorderId;
    Long preorderItemId;
    boolean isShiftChange;
    boolean isCashCounting;
    String prefillNumpadValue;

    /**
     * Handles a number that passed the checks.
     */
    abstract void onValidInput(View view, double amount, Long preorderIdOrProductId, Long preorderItemIdOrConfigId);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsing in onCreate puts every field in place before onCreateView reads them.
        parseBundle(getArguments());
    }

    public void parseBundle(Bundle args) {
        // Without arguments, all fields keep their initial values.
        if (args == null) {
            return;
        }
        title = args.getString("enter_amount_title");
        descriptionText = args.getString("enter_amount_description_text");
        numpadDisplayUnit = args.getString("numpad_display_unit");
        isManualPrice = args.getBoolean("manual_price", false);
        mManualPricePackingunitQuantity = args.getString("manual_price_quantity");
        actionOnPositivBtn = args.getString("enter_amount_action_on_positiv_button");
        showCashtransitOperationContainer = args.getBoolean("show_cashtransit_operation_container", false);
        hideExchangeMoneyRadioButtons = args.getBoolean("hide_exchange_money_radio_buttons", false);
        // Optional ids use containsKey, so a missing key gives null instead of getLong's 0.
        cashtransittypeId = args.containsKey("cashtransittype_id") ? args.getLong("cashtransittype_id") : null;
        isWithdrawl = args.getBoolean("is_cash_withdrawl", false);
        showNumpad = args.getBoolean("show_numpad", true);
        maxDecimalPlaces = args.getInt("max_decimal_places", 3);
        packingunitId = args.containsKey("packingunit_id") ? args.getLong("packingunit_id") : null;
        objectPosition = args.containsKey("enter_amount_object_position") ? args.getInt("enter_amount_object_position") : null;
        isDecimalNumberAllowed = args.getBoolean("is_decimal_number_allowed", true);
        // The whole item is stored as a Serializable under this key, not only its id.
        selectedPvgi = (Productviewgroupitem) args.getSerializable("selected_pvgi_id");
        isPreorder = args.getBoolean("is_preorder", false);
        isManualDiscount = args.getBoolean("is_manual_discount", false);
        preorderId = args.containsKey("preorder_id") ? args.getLong("preorder_id") : null;
        preorderItemId = args.containsKey("preorder_item_id") ? args.getLong("preorder_item_id") : null;
        isShiftChange = args.getBoolean("is_shift_change", false);
        showCounterFragment = args.getBoolean("show_counter_fragment", false);
        selfpickerId = args.containsKey("selfpicker_id") ? args.getLong("selfpicker_id") : null;
        tare = args.containsKey("tare") ? args.getDouble("tare") : null;
        defaultTare = args.containsKey("default_tare") ? args.getDouble("default_tare") : null;
        mTransferamountId = args.containsKey("transferamount_id") ? args.getLong("transferamount_id") : null;
        isCashCounting = args.getBoolean("is_cash_counting", false);
        prefillNumpadValue = args.getString("prefill_numpad_value");
    }

    /**
     * Subclasses may return another layout. Title, description and error text are looked up with
     * null checks, but the layout must contain both buttons.
     */
    protected int getLayoutResId() {
        return R.layout.enter_amount_dialog;
    }

    /**
     * The text above the numpad's display; none by default.
     */
    public String getNumpadExtraText() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        dialogTitle = view.findViewById(R.id.enter_amount_title);
        productDescription = view.findViewById(R.id.enter_amount_description);
        errorText = view.findViewById(R.id.enter_amount_error_text);
        if (dialogTitle != null) {
            dialogTitle.setText(title);
        }
        if (productDescription != null && descriptionText != null) {
            productDescription.setText(descriptionText);
            productDescription.setVisibility(View.VISIBLE);
        }
        if (showCashtransitOperationContainer) {
            initCashtransitOperationContainer(view);
        }
        if (showNumpad) {
            // After recreation, the child fragment manager already holds the numpad under its tag;
            // reusing it avoids adding a second one.
            numPadFragment = (NumPadFragment) getChildFragmentManager().findFragmentByTag(NumPadFragment.FRAGTAG);
            if (numPadFragment == null) {
                // The unit flag is set only when a unit is given; the prefill, the manual-discount
                // mode and the decimal limit come from the arguments.
                numPadFragment = NumPadFragment.newInstance(true, numpadDisplayUnit != null, numpadDisplayUnit,
                        getNumpadExtraText(), false, prefillNumpadValue, isManualDiscount, maxDecimalPlaces);
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.enter_amount_numpad_container, numPadFragment, NumPadFragment.FRAGTAG).commit();
            }
        }
        View positivBtn = view.findViewById(R.id.enter_amount_positiv_btn);
        if (positivBtn instanceof TextView && actionOnPositivBtn != null) {
            ((TextView) positivBtn).setText(actionOnPositivBtn);
        }
        // The position rides on the button, which is the view passed to onValidInput.
        positivBtn.setTag(R.id.enter_amount_object_position, objectPosition);
        positivBtn.setOnClickListener(this::onPositivBtnClicked);
        view.findViewById(R.id.enter_amount_negativ_btn).setOnClickListener(v -> dismiss());
        return view;
    }

    protected void initCashtransitOperationContainer(View view) {
        view.findViewById(R.id.cashtransit_operation_container).setVisibility(View.VISIBLE);
        if (hideExchangeMoneyRadioButtons) {
            view.findViewById(R.id.exchange_money_insertion_rb).setVisibility(View.GONE);
            view.findViewById(R.id.exchange_money_removal_rb).setVisibility(View.GONE);
        }
    }

    /**
     * Checks the number typed; a valid one goes to onValidInput.
     */
    void onPositivBtnClicked(View view) {
        // Without a numpad this is null, which leads to the empty message.
        String value = getNumpadDisplayValue();
        if (value == null || value.trim().isEmpty()) {
            showError(R.string.err_enter_amount_empty);
            return;
        }
        double amount;
        try {
            // The comma is turned into a point, e.g. "2,5" → 2.5.
            amount = Double.parseDouble(value.trim().replace(",", "."));
        } catch (NumberFormatException e) {
            showError(R.string.err_enter_amount_invalid);
            return;
        }
        // Zero is always refused; a negative amount passes only for a manual discount, e.g. -5
        // with isManualDiscount set.
        if (amount == 0 || (amount < 0 && !isManualDiscount)) {
            showError(R.string.err_enter_amount_zero);
            return;
        }
        // amount % 1 is the fractional part: 2.5 gives 0.5 and is refused, while 3.0 gives 0 and
        // passes.
        if (!isDecimalNumberAllowed && amount % 1 != 0) {
            showError(R.string.err_enter_amount_no_decimals);
            return;
        }
        // An earlier error is hidden before the amount is handed on.
        if (errorText != null) {
            errorText.setVisibility(View.GONE);
        }
        onValidInput(view, amount, preorderId, preorderItemId);
    }

    /**
     * Without an error view in the layout the message is dropped, and the dialog stays as it is.
     */
    private void showError(int messageId) {
        if (errorText != null) {
            errorText.setText(messageId);
            errorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The packing unit of the id, or else the item's own.
     */
    Packingunit resolvePackingunit(Productviewgroupitem productviewgroupitem, Long packingunitId) {
        // Precedence is an explicit id, then the item's attached packing unit, then a lookup by
        // the item's packingunit_id; the result is null when none is known. The item must be
        // non-null when packingunitId is null.
        if (packingunitId != null) {
            return packingunitRepository.getPackingunitById(packingunitId);
        }
        if (productviewgroupitem.getPackingunit() != null) {
            return productviewgroupitem.getPackingunit();
        }
        Long itemPackingunitId = productviewgroupitem.getPackingunit_id();
        return itemPackingunitId == null ? null : packingunitRepository.getPackingunitById(itemPackingunitId);
    }

    /**
     * The display's text as typed (comma as decimal separator); null without a numpad.
     */
    String getNumpadDisplayValue() {
        return numPadFragment == null ? null : numPadFragment.getNumpadDisplayVauleAsText();
    }

    /**
     * The numpad's callbacks do nothing here: OK reads the display text directly, and the numpad
     * is given null payment types and no coupon product.
     */
    @Override
    public void showDiscountDialog() {
    }

    @Override
    public void numPadEnter(Double value, long paymenttypeId) {
    }

    @Override
    public void clearNumPad() {
    }

    @Override
    public void numberPressed(String number) {
    }

    @Override
    public void onNumpadEnter() {
    }

    @Override
    public LongSparseArray<Paymenttype> getActivePaymenttypes() {
        return null;
    }

    @Override
    public boolean isCouponProductSet() {
        return false;
    }
}
