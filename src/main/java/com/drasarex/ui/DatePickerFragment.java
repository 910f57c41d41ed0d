package com.drasarex.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Date picker dialog seeded from the "year", "month" (zero-based) and "day" arguments; the picked
 * date goes to the callback set before show.
 */
public class DatePickerFragment extends DialogFragment {

	private DatePickerDialog.OnDateSetListener ondateSet;

	/**
	 * Must be set before the dialog is created. The dialog gets whatever listener is held at that
	 * point.
	 */
	public void setCallBack(DatePickerDialog.OnDateSetListener ondate) {
		ondateSet = ondate;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Missing keys read as 0.
		Bundle args = getArguments();
		return new DatePickerDialog(getActivity(), ondateSet, args.getInt("year"),
				args.getInt("month"), args.getInt("day"));
	}
}
