/*
 * Numpad dialog for cash movements into and out of the cash desk: insertion, removal, salary
 * removal and exchange money. The type of movement either comes fixed from newInstance or, when
 * the operation container is shown, is read from the radio group each time a valid amount is
 * confirmed. onValidInput then routes the amount to one of the three methods of the host listener,
 * which onAttach requires the context to implement. settingsDao decides whether the salary option
 * is offered.
 */
package com.tormetra.android.pos.view.fragments.enteramount;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.tormetra.android.pos.BuildConfig;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.helper.EspressoIdlingResource;
import com.tormetra.base.pojo.Cashtransit.Transittype;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(EnterAmountFragment.class)
public class CashtransitEnterAmountFragment extends Hilt_CashtransitEnterAmountFragment {
    private CashtransitEnterAmountFragmentListener mListener;

    /**
     * Set only by the salary radio button in handleRadioSelection and passed on to
     * removeCashFromCashdesk.
     */
    private Boolean isSalaryRemoval = false;

    @Inject
    SettingsDao settingsDao;

    public static CashtransitEnterAmountFragment newInstance(String title, String description, String textOnPositivButton,
                                                             Transittype cashtransittypeId, boolean isWithdrawl, boolean showCashtransitOperationContainer, boolean showExchangeMoneyRadioBtn) {

        Bundle args = new Bundle();

        args.putString("enter_amount_title", title);
        args.putString("enter_amount_description_text", description);
        args.putString("numpad_display_unit", "Euro");
        args.putBoolean("manual_price", false);
        args.putString("enter_amount_action_on_positiv_button", textOnPositivButton);

        args.putBoolean("show_cashtransit_operation_container", showCashtransitOperationContainer);
        // Stored inverted, so passing false for showExchangeMoneyRadioBtn hides both exchange
        // buttons.
        args.putBoolean("hide_exchange_money_radio_buttons", !showExchangeMoneyRadioBtn);
        args.putInt("max_decimal_places", 2);

        // Only a fixed movement stores its type and direction, so cashtransittypeId must be
        // non-null here. With the container shown it may be null, because the radio group decides
        // later.
        if(!showCashtransitOperationContainer) {
            args.putLong("cashtransittype_id", cashtransittypeId.getId());
            args.putBoolean("is_cash_withdrawl", isWithdrawl);
        }

        args.putBoolean("show_numpad", true);

        CashtransitEnterAmountFragment fragment = new CashtransitEnterAmountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (CashtransitEnterAmountFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement CashtransitEnterAmountFragmentListener");
        }
    }

    @Override
    void onValidInput(View view, double enteredInputInPosToQuantity, Long productId, Long productconfigId) {
        // Marks the app as busy for instrumented tests, and only in testing builds.
        if(BuildConfig.IS_TESTING.get()){
            EspressoIdlingResource.incrementIfIdle();
        }
        if(showCashtransitOperationContainer){
            handleRadioSelection(view);
        }
        // When no type is set, nothing reaches the listener.
        if(cashtransittypeId == null) return;
        // Exchange money needs an action text. A withdrawal is sent negated, so 50.0 entered
        // becomes -50.0, and isWithdrawl is passed as well. Only this branch dismisses the dialog
        // itself.
        if(cashtransittypeId.equals(Transittype.EXCHANGE_MONEY.getId()) && actionOnPositivBtn != null){
            if(isWithdrawl) enteredInputInPosToQuantity = -enteredInputInPosToQuantity;
            mListener.saveExchangeMoney(enteredInputInPosToQuantity, actionOnPositivBtn, isWithdrawl);
            getDialog().dismiss();
        } else if (cashtransittypeId == Transittype.REMOVAL.getId()){
            // Removal amounts stay positive; the salary flag tells the host which kind of removal
            // it is.
            mListener.removeCashFromCashdesk(enteredInputInPosToQuantity, isSalaryRemoval);
        } else if (cashtransittypeId == Transittype.INSERTION.getId()){
            mListener.putCashIntoCashdesk(enteredInputInPosToQuantity);
        }
    }

    /**
     * Undoes setNoActionSelectedError. The error mark sits on the first radio button of the group,
     * and the shared error text is hidden.
     */
    private void removeError(RadioGroup actionRadioGroup) {
        RadioButton radioButton = (RadioButton) actionRadioGroup.getChildAt(0);
        radioButton.setError(null);
        errorText.setVisibility(View.GONE);
    }

    private void setNoActionSelectedError(RadioGroup actionRadioGroup) {
        RadioButton radioButton = (RadioButton) actionRadioGroup.getChildAt(0);
        radioButton.setError(getString(R.string.please_select_action));
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(R.string.please_select_action);

        // Any later change of the checked button clears the error. This replaces whatever
        // checked-change listener the group had before.
        actionRadioGroup.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            removeError(group);
        });
    }

    @Override
    protected void initCashtransitOperationContainer(@NonNull View view){
        View cashtransitOperationContainer = view.findViewById(R.id.cashtransit_operation_container);
        // A layout without the container leaves the view untouched.
        if(cashtransitOperationContainer != null){
            cashtransitOperationContainer.setVisibility(View.VISIBLE);
            RadioButton exchangeMoneyInsertionRb = cashtransitOperationContainer.findViewById(R.id.exchange_money_insertion_rb);
            RadioButton exchangeMoneyRemovalRb = cashtransitOperationContainer.findViewById(R.id.exchange_money_removal_rb);
            RadioButton salaryRemovalRb = cashtransitOperationContainer.findViewById(R.id.salary_removal_rb);

            if(hideExchangeMoneyRadioButtons){
                exchangeMoneyInsertionRb.setVisibility(View.GONE);
                exchangeMoneyRemovalRb.setVisibility(View.GONE);
            }

            // The salary button is only made visible here when the setting is on; otherwise its
            // visibility stays as in the layout.
            if(settingsDao.getShowSalaryRemovalOption()) {
                salaryRemovalRb.setVisibility(View.VISIBLE);
            }
        }
    }

    private void handleRadioSelection(View view) {
        // Looked up from the root view, so the group is found even when it lies outside the
        // clicked view.
        RadioGroup actionRadioGroup = view.getRootView().findViewById(R.id.action_group);
        int selectedRadioId = actionRadioGroup.getCheckedRadioButtonId();
        // With nothing checked, the error is shown and none of the branches below match, so
        // cashtransittypeId keeps its earlier value.
        if (selectedRadioId == -1) {
            setNoActionSelectedError(actionRadioGroup);
        }

        if (selectedRadioId == R.id.put_cash_rb) {
            this.cashtransittypeId = Transittype.INSERTION.getId();
        }
        if (selectedRadioId == R.id.remove_cash_rb) {
            this.cashtransittypeId = Transittype.REMOVAL.getId();
            isWithdrawl = true;
        }
        // Both exchange buttons map to EXCHANGE_MONEY and differ only in isWithdrawl, which later
        // decides the sign of the amount.
        if (selectedRadioId == R.id.exchange_money_insertion_rb) {
            this.cashtransittypeId = Transittype.EXCHANGE_MONEY.getId();
            setActionOnPositivBtnToExchangeMoneyIfEmpty();
            isWithdrawl = false;
        }
        if (selectedRadioId == R.id.exchange_money_removal_rb) {
            this.cashtransittypeId = Transittype.EXCHANGE_MONEY.getId();
            setActionOnPositivBtnToExchangeMoneyIfEmpty();
            isWithdrawl = true;
        }
        if(selectedRadioId == R.id.salary_removal_rb) {
            isSalaryRemoval = true;
            this.cashtransittypeId = Transittype.REMOVAL.getId();
        }
    }

    private void setActionOnPositivBtnToExchangeMoneyIfEmpty() {
        // onValidInput only saves exchange money when this text is non-null, so a default is
        // supplied; a text given to newInstance is kept.
        if(actionOnPositivBtn == null){
            this.actionOnPositivBtn = "exchange_money_close_dialog";
        }
    }

    /**
     * Implemented by the host context. Each method receives the amount as entered, except
     * saveExchangeMoney, which gets it negated for a withdrawal.
     */
    public interface CashtransitEnterAmountFragmentListener {
        void saveExchangeMoney(double amount, String textOnPositivButton, boolean isWithdrawl);
        void removeCashFromCashdesk(double amount, boolean isSalaryRemoval);
        void putCashIntoCashdesk(double amount);
    }
}
