/*
 * Looks up a loyalty card by code, shows it and buys coupons with its coins, while
 * LoyaltyCardActivityViewModel holds the card and makes the calls. The activity passes the code, a
 * new card's details and the chosen coupon template to the view model, then observes its live
 * data. The create-card event switches to the create layout; loading, showing and list switches
 * rebuild the info layout from the view model's active card. A code passed in the intent is
 * applied at once, without the search step.
 */
package com.tormetra.android.pos.view.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.viewmodel.LoyaltyCardActivityViewModel;
import com.tormetra.android.pos.wicloud.model.coupon.Coupon;
import com.tormetra.android.pos.wicloud.model.coupon.CouponTemplate;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CollectedCoinGroup;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCard;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCardType;
import com.tormetra.android.pos.wicloud.model.loyaltycard.UsedCoin;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The loyalty card screen: a card scanned or typed in is shown with its coins, its coin history
 * and its coupons, and coupons are bought with its coins; an unknown card is created here.
 * Started with EXTRA_CARD_ID it shows that card at once.
 */
@AndroidEntryPoint(AppCompatActivity.class)
public class LoyaltyCardActivity extends Hilt_LoyaltyCardActivity {

    private static final String LOGTAG = LoyaltyCardActivity.class.getName();
    /**
     * Intent extra holding the card code to show when the screen opens.
     */
    public static final String EXTRA_CARD_ID = "loyalty_card_id";

    private LoyaltyCardActivityViewModel viewModel;
    private EditText codeEdit;
    private View createLayout;
    private View infoLayout;
    private RadioButton typeCustomer;
    private RadioButton typeEmployee;
    private Spinner genderSpinner;
    private EditText yearEdit;
    private EditText zipEdit;
    private CheckBox practisemodeBox;
    private TextView infoText;
    private TextView coinsText;
    private Button toggleBtn;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_card);
        setTitle(R.string.loyalty_card_title);
        viewModel = new ViewModelProvider(this).get(LoyaltyCardActivityViewModel.class);

        codeEdit = findViewById(R.id.loyalty_card_code);
        createLayout = findViewById(R.id.loyalty_card_create_layout);
        infoLayout = findViewById(R.id.loyalty_card_info_layout);
        typeCustomer = findViewById(R.id.loyalty_card_type_customer);
        typeEmployee = findViewById(R.id.loyalty_card_type_employee);
        typeCustomer.setText(CustomerCardType.CUSTOMER.getLabel());
        typeEmployee.setText(CustomerCardType.EMPLOYEE.getLabel());
        genderSpinner = findViewById(R.id.loyalty_card_gender);
        yearEdit = findViewById(R.id.loyalty_card_year_of_birth);
        zipEdit = findViewById(R.id.loyalty_card_zip);
        practisemodeBox = findViewById(R.id.loyalty_card_practisemode);
        infoText = findViewById(R.id.loyalty_card_info);
        coinsText = findViewById(R.id.loyalty_card_coins);
        toggleBtn = findViewById(R.id.loyalty_card_toggle_btn);
        list = findViewById(R.id.loyalty_card_list);

        findViewById(R.id.loyalty_card_search_btn).setOnClickListener(v -> search());
        // a barcode scanner types the code and ends it with Enter
        codeEdit.setOnEditorActionListener((v, actionId, event) -> {
            // A soft keyboard action comes with no key event (null), while a hardware Enter comes
            // as a down and an up event. Only the down event searches, so one scan searches once.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                search();
            }
            // Returning true consumes the action, so the keyboard doesn't handle it as well.
            return true;
        });
        findViewById(R.id.loyalty_card_save_btn).setOnClickListener(v -> saveCard());
        toggleBtn.setOnClickListener(v -> viewModel.toggleRecView());
        findViewById(R.id.loyalty_card_buy_coupon_btn).setOnClickListener(v -> viewModel.couponTemplates());

        viewModel.getShowProgressDialog().observe(this, show ->
                findViewById(R.id.loyalty_card_progress).setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE));
        // A null error is skipped; error.show displays the error itself.
        viewModel.getOnError().observe(this, error -> {
            if (error != null) {
                error.show(this, null);
            }
        });
        viewModel.getOnCreateNewCard().observe(this, v -> showCreate());
        // Loading a card, showing it and switching lists all rebuild the same info view from the
        // active card; showInfo returns while the card has no id yet.
        viewModel.getOnShowCardInfo().observe(this, v -> showInfo());
        viewModel.getOnCardLoaded().observe(this, card -> showInfo());
        viewModel.getRecViewState().observe(this, state -> showInfo());
        viewModel.getOnCouponTemplates().observe(this, this::chooseCouponTemplate);
        viewModel.getOnCouponReadyForUse().observe(this, coupon -> {
            if (coupon != null) {
                Toast.makeText(this, getString(R.string.loyalty_card_coupon_created, coupon.getCouponCode()), Toast.LENGTH_LONG).show();
                // Reset after the toast, so the held value isn't shown again when the observer
                // receives it anew, for example after the activity is recreated.
                viewModel.resetOnCouponReadyForUse();
                showInfo();
            }
        });

        String cardId = getIntent().getStringExtra(EXTRA_CARD_ID);
        if (cardId != null) {
            // The field shows the code as if it had been typed; applyActiveCard loads the card
            // without going through onCodeScanned.
            codeEdit.setText(cardId);
            viewModel.applyActiveCard(cardId);
        }
    }

    private void search() {
        String code = codeEdit.getText().toString().trim();
        // Input of spaces only trims to empty and is not searched.
        if (!code.isEmpty()) {
            viewModel.onCodeScanned(code);
        }
    }

    private void showCreate() {
        CustomerCard card = viewModel.getActiveCard();
        // Works only on the card the view model holds as active; without one, the layouts stay as
        // they are.
        if (card == null) {
            return;
        }
        infoLayout.setVisibility(View.GONE);
        createLayout.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.loyalty_card_create_title)).setText(getString(R.string.loyalty_card_new_title, card.getCardId()));
        // The view model decides which types may be chosen, and the card's current type is
        // checked.
        typeCustomer.setEnabled(viewModel.isCustomerCardTypeSelectable());
        typeEmployee.setEnabled(viewModel.isEmployeeCardTypeSelectable());
        typeCustomer.setChecked(card.getType() == CustomerCardType.CUSTOMER);
        typeEmployee.setChecked(card.getType() == CustomerCardType.EMPLOYEE);
    }

    private void saveCard() {
        // Employee wins when both buttons are checked; with neither checked, nothing is saved.
        CustomerCardType type = typeEmployee.isChecked() ? CustomerCardType.EMPLOYEE : typeCustomer.isChecked() ? CustomerCardType.CUSTOMER : null;
        if (type == null || viewModel.getActiveCard() == null) {
            return;
        }
        // Spinner position 0 means no gender and is saved as null; position 2 is saved as 2.
        int gender = genderSpinner.getSelectedItemPosition();
        viewModel.saveCustomerCard(type, gender > 0 ? gender : null, number(yearEdit), number(zipEdit), practisemodeBox.isChecked());
    }

    /**
     * Reads a whole number from the field. Empty text gives null and "1985" gives 1985; text such
     * as "19a5" is logged and also gives null.
     */
    private static Integer number(EditText edit) {
        String text = edit.getText().toString().trim();
        try {
            return TextUtils.isEmpty(text) ? null : Integer.valueOf(text);
        } catch (NumberFormatException e) {
            WiLog.w(LOGTAG, "number: " + text);
            return null;
        }
    }

    private void showInfo() {
        CustomerCard card = viewModel.getActiveCard();
        // A card without an id hasn't been saved yet, so the create layout stays.
        if (card == null || card.getId() == null) {
            return;
        }
        createLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
        infoText.setText(getString(R.string.loyalty_card_info, viewModel.getActiveCardTypeLabel(), card.getCardId(),
                viewModel.getActiveGenderLabel(), viewModel.getActivePractisemodeLabel()));
        coinsText.setText(getString(R.string.loyalty_card_coins, card.getAvailableCoins()));
        // The list shows coupons only in COUPONS_STATE and the history otherwise; the toggle
        // button names the other list.
        boolean coupons = viewModel.COUPONS_STATE.equals(viewModel.getRecViewState().getValue());
        toggleBtn.setText(coupons ? R.string.loyalty_card_show_history : R.string.loyalty_card_show_coupons);
        List<String> rows = new ArrayList<>();
        if (coupons) {
            if (card.getCoupons() != null) {
                for (Coupon coupon : card.getCoupons()) {
                    rows.add(getString(R.string.loyalty_card_coupon_item, coupon.getLabel(), coupon.getCouponCode()));
                }
            }
        } else {
            // History rows come in two groups: the collected coin groups first, then the used
            // coins, each skipped when null.
            if (card.getCollectedCoinGroups() != null) {
                for (CollectedCoinGroup group : card.getCollectedCoinGroups()) {
                    rows.add(getString(R.string.loyalty_card_history_collected, group.getReceiptDate(), group.getCoinSum(), group.getReceiptNumber()));
                }
            }
            if (card.getUsedCoins() != null) {
                for (UsedCoin used : card.getUsedCoins()) {
                    rows.add(getString(R.string.loyalty_card_history_used, used.getUsedAt(), used.getCoin()));
                }
            }
        }
        // A new adapter each time replaces the rows of the previous card or list.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    /**
     * Offers the templates the card's coins pay for; the chosen one is bought for the card.
     */
    private void chooseCouponTemplate(List<CouponTemplate> templates) {
        CustomerCard card = viewModel.getActiveCard();
        if (templates == null || card == null) {
            return;
        }
        // labels[i] belongs to templates.get(i), so the tapped index picks the template to buy.
        String[] labels = new String[templates.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = getString(R.string.loyalty_card_coupon_template_item, templates.get(i).getLabel(), templates.get(i).getNeededCoins());
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.loyalty_card_coupon_templates)
                .setItems(labels, (dialog, which) -> viewModel.createCoupon(templates.get(which), card.getId()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
