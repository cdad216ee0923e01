/*
 * Shows a date picker dialog whose starting date and optional earliest and latest selectable dates
 * come from the fragment arguments set by newInstance. onAttach takes the host activity as the
 * listener, and onCreateDialog reads the arguments, builds a DatePickerDialog with that listener
 * and applies the date limits.
 */
package com.solveren.tise.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * Implement interface of type {@link DatePickerDialog.OnDateSetListener} on the parent
 * Activity upon which this DialogFragment can call onDateSet(DatePicker, int, int, int) method
 */
public class DatePickerDialogFragment extends DialogFragment {

    public static final String TAG = "DatePicker";

    /**
     * Bundle keys for the three dates; any of them may hold null.
     */
    private static final String ARG_CURRENT_DATE = "_current_date";
    private static final String ARG_MIN_DATE = "_min_date";
    private static final String ARG_MAX_DATE = "_max_date";

    private DatePickerDialog.OnDateSetListener mDateSetListener;

    public static DatePickerDialogFragment newInstance(Date initialDate, Date minDate, Date maxDate) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_CURRENT_DATE, initialDate);
        args.putSerializable(ARG_MIN_DATE, minDate);
        args.putSerializable(ARG_MAX_DATE, maxDate);
        DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
        datePickerDialogFragment.setArguments(args);
        return datePickerDialogFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the activity does not implement the listener, the cast fails, the error is only
            // logged, and mDateSetListener stays null when the dialog is built.
            mDateSetListener = (DatePickerDialog.OnDateSetListener) getActivity();
        } catch (ClassCastException exception) {
            Log.e(TAG, "Activity should implement OnDateSetListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Starts at the current date and time; replaced below only when an initial date was
        // supplied.
        Calendar calendar = Calendar.getInstance();

        Date minDate = null;
        Date maxDate = null;
        Bundle args = getArguments();

        if (args != null) {
            if(args.getSerializable(ARG_CURRENT_DATE) != null) {
                calendar.setTime((Date) args.getSerializable(ARG_CURRENT_DATE));
            }
            // newInstance always stores these keys, possibly with null values, so the null checks
            // further down are what skip an absent limit.
            if(args.containsKey(ARG_MIN_DATE)) {
                minDate = (Date) args.getSerializable(ARG_MIN_DATE);
            }
            if(args.containsKey(ARG_MAX_DATE)) {
                maxDate = (Date) args.getSerializable(ARG_MAX_DATE);
            }
        }

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so a March date gives 2 and
        // is passed on unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        Dialog dialog = new DatePickerDialog(requireContext(), mDateSetListener, year, month, day);
        DatePicker datePicker = ((DatePickerDialog) dialog).getDatePicker();

        if(minDate != null) {
            datePicker.setMinDate(minDate.getTime());
        }
        if(maxDate != null) {
            datePicker.setMaxDate(maxDate.getTime());
        }

        return dialog;
    }
}
