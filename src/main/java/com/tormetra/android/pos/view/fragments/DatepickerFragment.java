/*
 * Shows a date picker dialog inside a parent fragment and reports the chosen date to the listener
 * given by setCallback. newInstance stores optional minimum and maximum limits in milliseconds,
 * plus an optional preselected date, in the arguments, and onCreateDialog reads them back when
 * building the dialog.
 */
package com.tormetra.android.pos.view.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

public class DatepickerFragment extends DialogFragment {

    /**
     * Held only in a field and not in the arguments, so it must be set through setCallback before
     * the dialog is built.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private Long minDate;
    private Long maxDate;
    private Date preSelectedDate;

    /**
     * A null selectedDate is left out of the arguments, and the dialog then opens on today.
     */
    public static DatepickerFragment newInstance(Long minDate, Long maxDate, Date selectedDate) {
        Bundle args = new Bundle();
        args.putSerializable("MIN_DATE", minDate);
        args.putSerializable("MAX_DATE", maxDate);

        if (selectedDate != null) {
            args.putSerializable("SELECTED_DATE", selectedDate);
        }

        DatepickerFragment fragment = new DatepickerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();

        if (getArguments() != null) {
            // read as Long so that a missing limit stays null instead of becoming 0
            this.minDate = (Long) getArguments().getSerializable("MIN_DATE");
            this.maxDate = (Long) getArguments().getSerializable("MAX_DATE");
            this.preSelectedDate = (Date) getArguments().getSerializable("SELECTED_DATE");
        }

        // Without a preselected date the calendar keeps the current date; Calendar.MONTH is
        // zero-based, as DatePickerDialog expects.
        if (preSelectedDate != null) {
            c.setTime(preSelectedDate);
        }

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Takes its context from the parent fragment, so this fragment must be shown as a child of
        // another fragment.
        DatePickerDialog dpd = new DatePickerDialog(getParentFragment().getContext(), dateSetListener, year, month, day);
        // Each limit is applied only when given, so either end of the range can stay open.
        if (this.maxDate != null)
            dpd.getDatePicker().setMaxDate(maxDate);

        if (this.minDate != null)
            dpd.getDatePicker().setMinDate(minDate);

        return dpd;
    }

    public void setCallback(DatePickerDialog.OnDateSetListener dateSetListener) {
        this.dateSetListener = dateSetListener;
    }

}
