/*
 * Collects a preorder's buyer, phone, salutation, delivery day and pickup booth in a custom view.
 * The delivery day is kept in deliverydate as epoch milliseconds and drives the booth spinner.
 * Each change, at startup or from the date picker, reloads the booths from PreorderHelper for that
 * day while trying to keep the chosen booth. OK validates through PreorderHelper and shows its
 * message in the dialog on failure. Otherwise it creates the preorder with the active user's id,
 * dismisses and notifies the activity.
 */
package com.tormetra.android.pos.view.fragments.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.helper.CashpointOrderHolder;
import com.tormetra.android.pos.helper.PreorderHelper;
import com.tormetra.android.pos.pojo.PreorderBoothListItem;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.util.WiposUtils;
import com.tormetra.android.pos.view.adapter.PreorderBoothListAdapter;
import com.tormetra.android.pos.view.fragments.DatepickerFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * A new preorder: the buyer (salutation, name, phone), the delivery day (from today on, tomorrow
 * to begin with) and the booth it is picked up at. OK holds it (PreorderHelper) and tells the host,
 * which switches the cash point to preorder mode; what is missing is shown in the dialog.
 */
@AndroidEntryPoint(DialogFragment.class)
public class NewPreorderDialog extends Hilt_NewPreorderDialog {

    public static final String FRAGTAG = NewPreorderDialog.class.getName();
    private static final String DATEPICKER_TAG = "preorder_datepicker";

    @Inject
    PreorderHelper preorderHelper;

    @Inject
    WicashPreferencesRepository preferencesRepository;

    /**
     * Holds the attaching context, since onAttach refuses any context that does not implement the
     * listener.
     */
    private NewPreorderDialogListener listener;
    /**
     * Holds epoch milliseconds for the chosen day at local midnight; at first this is tomorrow's.
     */
    private long deliverydate;
    private TextView dateView;
    private TextView errorView;
    private Spinner boothSpinner;
    private PreorderBoothListAdapter boothAdapter;

    public static NewPreorderDialog newInstance() {
        return new NewPreorderDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof NewPreorderDialogListener)) {
            throw new ClassCastException(context + " must implement NewPreorderDialogListener");
        }
        listener = (NewPreorderDialogListener) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_new_preorder, container, false);
        dateView = view.findViewById(R.id.preorder_date);
        errorView = view.findViewById(R.id.preorder_error);
        boothSpinner = view.findViewById(R.id.preorder_booth_spinner);
        // Starts empty and is filled by setDeliverydate, so the adapter must be set before that
        // first call below.
        boothAdapter = new PreorderBoothListAdapter(requireContext(), R.layout.list_item_preorder_booth_spinner, new ArrayList<>());
        boothSpinner.setAdapter(boothAdapter);

        // Start of today plus one calendar day, which Calendar rolls correctly over month and year
        // ends.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.setTimeInMillis(PreorderHelper.startOfDay(System.currentTimeMillis()));
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        setDeliverydate(tomorrow.getTimeInMillis());

        view.findViewById(R.id.preorder_date_btn).setOnClickListener(v -> showDatepicker());
        view.findViewById(R.id.preorder_cancel_btn).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.preorder_ok_btn).setOnClickListener(v -> onOk(view));
        return view;
    }

    private void showDatepicker() {
        Calendar selected = Calendar.getInstance();
        selected.setTimeInMillis(deliverydate);
        // Passes the start of today, no second date, and the current delivery day as the
        // preselected date.
        DatepickerFragment datepicker = DatepickerFragment.newInstance(PreorderHelper.startOfDay(System.currentTimeMillis()), null, selected.getTime());
        datepicker.setCallback((picker, year, month, dayOfMonth) -> {
            Calendar day = Calendar.getInstance();
            // clear() drops the time fields, so the picked day is stored at local midnight, just
            // like the startup value. Year, month and day go to Calendar.set unchanged.
            day.clear();
            day.set(year, month, dayOfMonth);
            setDeliverydate(day.getTimeInMillis());
        });
        datepicker.show(getChildFragmentManager(), DATEPICKER_TAG);
    }

    /**
     * The booths are listed again with their opening times on the day; the chosen one stays.
     */
    private void setDeliverydate(long day) {
        deliverydate = day;
        dateView.setText(WiposUtils.getDateFormatter().format(day));
        // On the first call the spinner is still empty, so the booth id saved in preferences is
        // preselected. Later calls keep the booth the user chose.
        long selectedId = boothSpinner.getSelectedItem() != null ? ((PreorderBoothListItem) boothSpinner.getSelectedItem()).getId()
                : preferencesRepository.getBoothId();
        List<PreorderBoothListItem> items = preorderHelper.getBoothListItems(day);
        boothAdapter.refreshDataSet(items);
        // The booth whose id matches becomes the selection. With no match, this loop leaves the
        // spinner's selection unchanged.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == selectedId) {
                boothSpinner.setSelection(i);
            }
        }
    }

    private void onOk(View view) {
        String buyer = ((EditText) view.findViewById(R.id.preorder_buyer)).getText().toString();
        String phone = ((EditText) view.findViewById(R.id.preorder_phone)).getText().toString();
        // Only the male button gives 1; any other state, including none checked, gives 2.
        long genderId = ((RadioGroup) view.findViewById(R.id.preorder_gender)).getCheckedRadioButtonId() == R.id.preorder_gender_male ? 1 : 2;
        PreorderBoothListItem booth = (PreorderBoothListItem) boothSpinner.getSelectedItem();
        // A non-null message means invalid input. The dialog stays open with the message shown and
        // nothing is saved.
        String error = preorderHelper.validate(buyer, deliverydate, booth);
        if (error != null) {
            errorView.setText(error);
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        preorderHelper.newPreorder(buyer, genderId, phone, deliverydate, booth, CashpointOrderHolder.getInstance().getActiveUserId());
        // The dialog is dismissed before the listener is called.
        dismiss();
        listener.onPreorderCreated();
    }

    public interface NewPreorderDialogListener {
        void onPreorderCreated();
    }
}
