/*
 * Dialog that finishes a cash count. Depending on mode and settings, it takes a counted total from
 * the numpad, a wallet code typed in or scanned, or both, and hands them to the host in one
 * callback. newInstance and newInstanceOnlyWalletCode fill the arguments. onCreate reads them in
 * initParameters, which loads the counting protocol and the relevant settings, and registers the
 * scanner launcher. onCreateView then shows or hides the numpad and wallet code parts. On the
 * positive button, onPositivBtnClicked picks the amount source, and handleWalletCode validates the
 * code before the listener is called.
 */
package com.tormetra.android.pos.view.fragments.enteramount;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.helper.WalletCodeValidator;
import com.tormetra.android.pos.repository.CashdeskCountingProtocolRepository;
import com.tormetra.android.pos.view.activities.SimpleScannerActivity;
import com.tormetra.base.pojo.Cashdeskcountingprotocol;

import java.util.Objects;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(EnterAmountFragment.class)
public class CountingProtocolEnterAmountFragment extends Hilt_CountingProtocolEnterAmountFragment {
    private static final String PROTOCOL_ID = "protocol_id";
    private String title = "";
    private String desc = "";
    /**
     * Filled from taken_money_amount and reported in REMOVE_MONEY mode instead of a numpad entry;
     * it is 0 when none was given.
     */
    private double mAmount = 0;
    /**
     * Empty by default, so the equals checks on it never see null.
     */
    private String mode = "";

    private boolean shiftChange;
    /**
     * Whether the numpad count is part of the workflow. When false, the positive button only
     * checks the wallet code and reports no amount.
     */
    private boolean cashcountInWorkflow;
    /**
     * A value of 1 hides the wallet code field and reports a null wallet code. Any other value
     * shows the field and requires a valid code before the listener is called.
     */
    private int walletcodeHandling;
    private Cashdeskcountingprotocol cashdeskcountingprotocol;

    private CountingProtocolEnterAmountFragmentListener mListener;

    private FrameLayout numpadLayout;
    private ConstraintLayout walletcodeLayout;
    private TextInputLayout walletcodeInputLayout;
    private TextInputEditText walletcodeEdittext;
    private TextView numpadDisplayValue;

    @Inject CashdeskCountingProtocolRepository ccpRepository;
    @Inject WalletCodeValidator walletCodeValidator;
    @Inject
    SettingsDao settingsDao;
    private ActivityResultLauncher<Intent> scannerActivityResultLauncher;

    public static class CountingProtocolEnterAmountFragmentModes {
        public static final String SHIFT_CHANGE = "shift_change";
        public static final String DAILY_CLOSING = "daily_closing";
        public static final String REMOVE_MONEY = "remove_money";
    }

    public static CountingProtocolEnterAmountFragment newInstanceOnlyWalletCode(Context context, String title, String description){
        Bundle args = new Bundle();
        args.putBoolean("is_cash_counting", true);
        args.putString("enter_amount_title", title);
        args.putString("enter_amount_description_text", description);
        args.putString("numpad_display_unit", context.getString(R.string.euro));
        args.putString("enter_amount_action_on_positiv_button", "dailyClosing");
        args.putBoolean("show_numpad", false);
        args.putString("mode", CountingProtocolEnterAmountFragmentModes.SHIFT_CHANGE);
        // Protocol id 0 is stored explicitly, so initParameters still looks up a protocol for that
        // id.
        args.putLong(PROTOCOL_ID, 0);
        args.putInt("max_decimal_places", 2);

        CountingProtocolEnterAmountFragment fragment = new CountingProtocolEnterAmountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static CountingProtocolEnterAmountFragment newInstance(Context context, String mode, Long protocolId, String textOnPositivButton, String title, String description, Boolean showNumpad, Double takenMoneyAmount){
        Bundle args = new Bundle();
        args.putBoolean("is_cash_counting", true);
        args.putString("enter_amount_title", title);
        args.putString("enter_amount_description_text", description);
        args.putString("numpad_display_unit", context.getString(R.string.euro));
        args.putString("enter_amount_action_on_positiv_button", textOnPositivButton);
        args.putBoolean("show_numpad", showNumpad);
        args.putString("mode", mode);
        args.putInt("max_decimal_places", 2);

        // Without a protocol id the key is absent and no protocol is loaded, so neither the total
        // nor the bag number is prefilled.
        if(protocolId != null) {
            args.putLong(PROTOCOL_ID, protocolId);
        }
        if(takenMoneyAmount != null){
            args.putDouble("taken_money_amount", takenMoneyAmount);
        }

        CountingProtocolEnterAmountFragment fragment = new CountingProtocolEnterAmountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId(){ return R.layout.counting_protocol_enter_amount_dialog; }

    @Override
    public void parseBundle(Bundle bundle){
        // The defaults keep title, desc and mode non-null and the amount at 0 when a key is
        // missing.
        super.parseBundle(bundle);
        this.title = bundle.getString("enter_amount_title", "");
        this.desc = bundle.getString("enter_amount_description_text", "");
        this.mAmount = bundle.getDouble("taken_money_amount", 0);
        this.mode = bundle.getString("mode", "");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(null); /* Hardware-Tastatur ausgeschaltet */
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the view is built, since onCreateView depends on walletcodeHandling and on
        // the loaded protocol.
        initParameters();
        // The launcher is registered in onCreate because AndroidX requires registration before the
        // fragment is started.
        scannerActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intent data = result.getData();
                    // A result without extras leaves the field unchanged; otherwise the qe_code
                    // extra replaces its text.
                    if (data != null && data.getExtras() != null) {
                        if (walletcodeInputLayout != null && walletcodeInputLayout.getEditText() != null) {
                            String qeCode = data.getExtras().getString("qe_code");
                            walletcodeInputLayout.getEditText().setText(qeCode);
                        }
                    }
                });

    }

    private void initParameters(){
        Bundle arguments = getArguments();
        if(arguments != null){
            // Any mode other than SHIFT_CHANGE, including a missing one, counts as not a shift
            // change.
            shiftChange = arguments.getString("mode", "").equals(CountingProtocolEnterAmountFragmentModes.SHIFT_CHANGE);
            if(arguments.containsKey(PROTOCOL_ID)) {
                cashdeskcountingprotocol = ccpRepository.getCountingProtocolById(arguments.getLong(PROTOCOL_ID));
                if (cashdeskcountingprotocol != null && cashdeskcountingprotocol.getTotalsum() != null) {
                    // The total is written back into the arguments in display form, with a comma
                    // as decimal mark: a total whose text is 123.5 becomes 123,5.
                    getArguments().putString("prefill_numpad_value", cashdeskcountingprotocol.getTotalsum().toString().replace('.', ','));
                }
            }
        }
        walletcodeHandling = settingsDao.getWalletCodeHandling();
        // A shift change follows the cash-count-at-shift-change setting. Other modes count cash
        // whenever the seller-counts-cash setting is non-zero.
        if(shiftChange){
            cashcountInWorkflow = settingsDao.getCashCountAtShiftChange();
        }else{
            cashcountInWorkflow = settingsDao.getSellerCountsCash() != 0;
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        numpadLayout = view.findViewById(R.id.numpad_layout);
        walletcodeLayout = view.findViewById(R.id.walletcode_layout);

        walletcodeInputLayout = view.findViewById(R.id.walletcode_inputlayout);
        walletcodeEdittext = view.findViewById(R.id.walletcode_edittext);
        // The done key only clears focus; returning false leaves the editor's default handling in
        // place.
        walletcodeEdittext.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_DONE) {
                v.clearFocus();
            }
            return false;
        });

        // REMOVE_MONEY reports the taken amount, so no numpad is shown.
        if(Objects.equals(mode, CountingProtocolEnterAmountFragmentModes.REMOVE_MONEY)){
            numpadLayout.setVisibility(View.GONE);
        }

        // Title and description are only set in the else branch, when the wallet code part is
        // shown.
        if(walletcodeHandling == 1){
            walletcodeLayout.setVisibility(View.GONE);

        }else{
            walletcodeLayout.setVisibility(View.VISIBLE);
            // The start icon opens the scanner, and its result fills this field through the
            // launcher registered in onCreate.
            walletcodeInputLayout.setStartIconOnClickListener(view1 -> {
                Intent i = new Intent(requireActivity(), SimpleScannerActivity.class);
                scannerActivityResultLauncher.launch(i);
            });

            // A loaded protocol prefills its bag number as the wallet code.
            if(cashdeskcountingprotocol != null) {
                walletcodeInputLayout.getEditText().setText(cashdeskcountingprotocol.getBagnumber());
            }
            dialogTitle.setText(title);
            productDescription.setText(desc);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (CountingProtocolEnterAmountFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement CountingProtocolEnterAmountFragment");
        }
    }

    @Override
    void onPositivBtnClicked(View view){
        // REMOVE_MONEY reports mAmount rather than the numpad value, with the wallet code checked
        // unless walletcodeHandling is 1.
        if(mode.equals(CountingProtocolEnterAmountFragmentModes.REMOVE_MONEY)){
            if(walletcodeHandling == 1) {
                mListener.onCashcountingPositivBtnClicked(mAmount, null);
            }else {
                handleWalletCode(mAmount);
            }
        }
        else if(!cashcountInWorkflow){
            // No count in the workflow: only the wallet code is checked, and the amount is
            // reported as null.
            handleWalletCode(null);
        } else {
            String numpadDisplayValue = getNumpadDisplayValue();
            if(numpadDisplayValue != null) {
                // An empty display, or one starting with a comma such as ",5", counts as no input
                // and only shows a message.
                if (numpadDisplayValue.isEmpty() || numpadDisplayValue.startsWith(",")) {
                    Toast.makeText(getActivity(), R.string.no_input_error_message, Toast.LENGTH_SHORT).show();
                } else {
                    // The comma is swapped for a dot before parsing, so "12,50" becomes 12.5.
                    double enteredAmount = Double.parseDouble(numpadDisplayValue.replace(",", "."));
                    if(walletcodeHandling == 1) {
                        mListener.onCashcountingPositivBtnClicked(enteredAmount, null);
                    }else {
                        handleWalletCode(enteredAmount);
                    }
                }
            }else{
                // A null display value is treated like having no count: the amount is null and the
                // wallet code is checked.
                handleWalletCode(null);
            }
        }
    }

    /**
     * Not reached: onPositivBtnClicked above takes the input itself.
     */
    @Override
    void onValidInput(View view, double amount, Long preorderIdOrProductId, Long preorderItemIdOrConfigId) {
    }

    private void handleWalletCode(Double enteredAmount) {
        // An absent Editable becomes an empty string, and the text is trimmed before validation.
        Editable walletcodeEditable = walletcodeInputLayout.getEditText().getText();
        String walletcode = "";
        if(walletcodeEditable != null){
            walletcode = walletcodeEditable.toString().trim();
        }

        // An invalid code shows the configured message and skips the listener; nothing else
        // happens here.
        if(walletCodeValidator.isWalletCodeValid(walletcode)){
            mListener.onCashcountingPositivBtnClicked(enteredAmount, walletcode);
        }else{
            Toast.makeText(getActivity(), settingsDao.getInvalidWalletCodeMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * amount is null when no count was taken, and walletcode is null when walletcodeHandling is 1.
     */
    public interface CountingProtocolEnterAmountFragmentListener {
        void onCashcountingPositivBtnClicked(Double amount, String walletcode);
    }
}
