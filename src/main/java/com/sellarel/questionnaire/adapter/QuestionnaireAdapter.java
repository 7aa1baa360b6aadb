/*
 * Shows a list of questions read-only, one item_questionnaire row per question, with its title,
 * display value and unit. setItems keeps the caller's list, runs
 * QuestionnaireAdapter2.validateAnswers over it, then redraws. Rows of unanswered questions stay
 * in the list but are collapsed to nothing.
 */
package com.sellarel.questionnaire.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellarel.profile.R;
import com.sellarel.profile.databinding.ItemQuestionnaireBinding;
import com.sellarel.questionnaire.model.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for read-only questionnaire rows: each question's title, answer and unit.
 */
public class QuestionnaireAdapter extends RecyclerView.Adapter<QuestionnaireAdapter.ViewHolder> {

	List<Question> items = new ArrayList<>();

	public void setItems(List<Question> items) {
		// Kept by reference: the same list is handed on to the editor.
		this.items = items;
		// Called before notifyDataSetChanged, so whatever validateAnswers does to the questions is
		// already in place when rows are rebound.
		QuestionnaireAdapter2.validateAnswers(items);
		notifyDataSetChanged();
	}

	public List<Question> getItems() {
		return items;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_questionnaire, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		Question question = items.get(position);
		holder.binding.titleText.setText(question.getTitle());
		holder.binding.valueText.setText(question.getDisplayValue());
		holder.binding.unitText.setText(question.getUnit());
		// Visibility and height are both set on every bind because holders are recycled. A row
		// collapsed for an unanswered question would otherwise keep height 0 when reused for an
		// answered one.
		holder.itemView.setVisibility(question.isAnswered() ? View.VISIBLE : View.GONE);
		holder.itemView.getLayoutParams().height = question.isAnswered() ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		ItemQuestionnaireBinding binding;

		ViewHolder(View itemView) {
			super(itemView);
			// DataBindingUtil.bind attaches the generated ItemQuestionnaireBinding to the view
			// inflated in onCreateViewHolder.
			binding = DataBindingUtil.bind(itemView);
		}
	}
}
