/*
 * Abstract page for a number picker; subclasses supply its view, range, right-hand text and value.
 */
package com.sellarel.cloud.dialog.numberpick;

import android.content.Context;
import android.view.View;

/**
 * One page of a number-pick dialog: its view, its range and its picked value.
 */
public abstract class CloudNumberPickDialogPage {

	public CloudNumberPickDialogPage(Context context) {
	}

	public abstract void setRangeAndValue(int min, int max, int defaultValue);

	public abstract void setRightText(String text);

	public abstract View getView();

	public abstract void prepareData();

	/**
	 * Returns Object, so callers cast it to the page's own value type.
	 */
	public abstract Object getValue();
}
