/*
 * Shows a number picker inside a dialog page, with a label text beside it. The constructor
 * inflates one of two layouts: the platform NumberPicker layout on Honeycomb and later, or a
 * backport picker layout on older devices. setRangeAndValue looks up that picker and sets its
 * bounds and start value, and getValue reads the chosen number back. Call setRangeAndValue before
 * getValue, because the picker fields are only assigned there.
 */
package com.sellarel.cloud.dialog.numberpick;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.sellarel.profile.R;

public class NormalNumberPickDialogPage extends CloudNumberPickDialogPage {
	private View contentView;

	private com.sellarel.widget.numberpicker.NumberPicker backportNumberPicker;
	private NumberPicker numberPicker;

	public NormalNumberPickDialogPage(Context context) {
		super(context);
		// This version check must match the ones in setRangeAndValue and getValue, since each
		// layout holds only its own picker id.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
			contentView = View.inflate(context, R.layout.dialog_number_picker, null);
		}else{
			contentView = View.inflate(context, R.layout.dialog_number_picker_backport, null);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void setRangeAndValue(int min, int max, int defaultValue) {
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
			numberPicker = (NumberPicker) contentView.findViewById(R.id.num_picker);
			numberPicker.setMinValue(min);
			numberPicker.setMaxValue(max);
			numberPicker.setFocusable(true);
			numberPicker.setFocusableInTouchMode(true);
			numberPicker.setValue(defaultValue);
		}else{
			backportNumberPicker = (com.sellarel.widget.numberpicker.NumberPicker)contentView.findViewById(R.id.backport_numberpicker);
			backportNumberPicker.setRange(min, max);
			backportNumberPicker.setFocusable(true);
			backportNumberPicker.setFocusableInTouchMode(true);
			backportNumberPicker.setValue(defaultValue);
		}
	}

	@Override
	public void setRightText(String text){
		// The label is looked up on each call, because no reference to it is kept.
		TextView tv = (TextView) contentView.findViewById(R.id.tv_right);
		tv.setText(text);
	}
	
	@Override
	public View getView() {
		return contentView;
	}

	/**
	 * There is nothing to load here, because the picker gets its data from setRangeAndValue.
	 */
	@Override
	public void prepareData() {

	}

	@SuppressLint("NewApi")
	@Override
	public Object getValue() {
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
			return numberPicker.getValue();
		}else{
			return backportNumberPicker.getValue();
		}
	}

}
