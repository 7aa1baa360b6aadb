/*
 * Shows a list of notices in a RecyclerView, and each row binds one notice's title and content
 * into the item_tip layout.
 */
package com.sellarel.questionnaire.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellarel.profile.R;
import com.sellarel.profile.databinding.ItemTipBinding;
import com.sellarel.questionnaire.model.QuestionNotice;

import java.util.ArrayList;
import java.util.List;

public class TipAdapter extends RecyclerView.Adapter<TipAdapter.TipViewHolder> {

	/**
	 * Owned by the adapter: setTips copies into it instead of keeping the caller's list.
	 */
	List<QuestionNotice> tips = new ArrayList<>();

	/**
	 * A null list is ignored and the current tips stay shown; otherwise the contents are replaced
	 * and every row rebinds.
	 */
	public void setTips(List<QuestionNotice> tips) {
		if (tips != null) {
			this.tips.clear();
			this.tips.addAll(tips);
			notifyDataSetChanged();
		}
	}

	@Override
	public TipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	public TipViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tip, parent, false);
		return new TipViewHolder(v);
	}

	@Override
	public void onBindViewHolder(TipViewHolder holder, int position) {
		bind(holder, position);
	}

	public void bind(TipViewHolder holder, int position) {
		QuestionNotice notice = tips.get(position);
		holder.binding.titleText.setText(notice.getTitle());
		holder.binding.contentText.setText(notice.getContent());
	}

	@Override
	public int getItemCount() {
		return tips.size();
	}

	public static class TipViewHolder extends RecyclerView.ViewHolder {

		ItemTipBinding binding;

		public TipViewHolder(View itemView) {
			super(itemView);
			// Looks up the data binding for the inflated row so bind can set its two texts.
			binding = DataBindingUtil.bind(itemView);
		}
	}
}
