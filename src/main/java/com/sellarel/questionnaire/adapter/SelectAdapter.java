/*
 * Feeds a TagFlowLayout one chip per option string, inflating a fresh item_questionnaire_option
 * view for each position. Selection is set by option index through setSelectedItems.
 */
package com.sellarel.questionnaire.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sellarel.profile.R;
import com.sellarel.widget.TagFlowLayout;

import java.util.List;
import java.util.Set;

/**
 * Adapter of the option flow layout: one selectable chip per option.
 */
public class SelectAdapter extends TagFlowLayout.Adapter {

	/**
	 * Kept by reference, so later changes to the caller's list change the count and chip texts on
	 * the next redraw.
	 */
	private final List<String> options;

	public SelectAdapter(List<String> options) {
		this.options = options;
	}

	@Override
	public int getCount() {
		return options.size();
	}

	@Override
	public View getView(TagFlowLayout parent, int position) {
		// The root of item_questionnaire_option must be a TextView, or this cast throws.
		TextView chip = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_questionnaire_option, parent, false);
		chip.setText(options.get(position));
		return chip;
	}

	/** Selects the options at these positions and no others. */
	public void setSelectedItems(Set<Integer> positions) {
		// Positions index the options list in the same order getView uses.
		setSelectedList(positions);
	}
}
