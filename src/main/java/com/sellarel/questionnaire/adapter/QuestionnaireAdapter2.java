/*
 * Shows a list of questionnaire items in a RecyclerView and lets the user edit each answer with an
 * editor chosen by the item's numeric type. The editors are numbers or text typed in place, a date
 * dialog, single-choice dialogs, a multi-select sheet, or split minute and second fields. Each
 * question is a shared mutable object: editors write answers straight into it through setValue.
 * The caller sees those answers through getItems, because setItems keeps the given list itself.
 * After setItems and after each dialog choice, validateAnswers decides which items show,
 * updateDuplicateState decides which show their rule text, and notifyDataSetChanged rebinds every
 * row.
 */
package com.sellarel.questionnaire.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;

import com.sellarel.framework.util.ToastUtil;
import com.sellarel.mcloud.BaseActivity;
import com.sellarel.profile.R;
import com.sellarel.profile.databinding.ItemQuestionnaireEditBinding;
import com.sellarel.questionnaire.QuestionnaireSelectDialog;
import com.sellarel.questionnaire.model.Question;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Binds every row to the single item_questionnaire_edit layout and switches editors inside it, so
 * there is only one view type.
 */
public class QuestionnaireAdapter2 extends RecyclerView.Adapter<QuestionnaireAdapter2.EditViewHolder> {

	/**
	 * Replaced by setItems with the caller's list rather than a copy; it starts empty so
	 * getItemCount returns zero before any data arrives.
	 */
	List<Question> items = new ArrayList<>();
	/**
	 * Fetched once in the constructor; used to force the keyboard up for typed fields and to close
	 * it before a dialog opens.
	 */
	InputMethodManager inputMethodManager;
	/**
	 * Kept for its support fragment manager, which hosts the multi-select sheet of type 6.
	 */
	BaseActivity activity;

	public QuestionnaireAdapter2(BaseActivity activity){
		this.activity = activity;
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * validateAnswers must run before updateDuplicateState, since the latter reads the answered
	 * flag that the former sets.
	 */
	public void setItems(List<Question> items) {
		this.items = items;
		validateAnswers();
		updateDuplicateState();
		notifyDataSetChanged();
	}

	public List<Question> getItems() {
		return items;
	}

	/**
	 * Applies the shared visibility check to this adapter's current list; it runs again after
	 * every dialog choice so items that depend on that answer appear or disappear.
	 */
	private void validateAnswers() {
		validateAnswers(items);
	}

	// An item is shown when it has no conditions, or when all rules of at least one condition map hold
	static void validateAnswers(List<Question> items) {
		for (Question item : items) {
			boolean answered = true;
			List<Map<String, String>> showOn = item.getShowOn();
			if (showOn != null && !showOn.isEmpty()) {
				// An item with conditions starts hidden and is shown by the first condition map
				// that passes; conditions [{a:x},{b:y}] show it if item a passes rule x, or else
				// if item b passes rule y.
				answered = false;
				for (Map<String, String> condition : showOn) {
					boolean isRightAnswer = true;
					// Each key names a profile id; every item with that id must pass checkRule for
					// the value, and the map fails if no item has that id at all.
					for (Map.Entry<String, String> entry : condition.entrySet()) {
						boolean check = false;
						for (Question other : items) {
							if (TextUtils.equals(other.getProfileId(), entry.getKey())) {
								check = true;
								if (!other.checkRule(entry.getValue())) {
									isRightAnswer = false;
									break;
								}
							}
						}
						if (!check) {
							isRightAnswer = false;
						}
					}
					// An empty condition map leaves isRightAnswer true and so shows the item.
					if (isRightAnswer) {
						answered = true;
						break;
					}
				}
			}
			item.setAnswered(answered);
		}
	}

	/**
	 * Walks the list in order and marks an item mandatory only when its rule differs from the rule
	 * of the last item marked mandatory. Hidden items are cleared, while items without a rule keep
	 * their flag and don't move lastRule. Shown rules A, A, B, A give true, false, true, true, so
	 * the rule text shows once per run of equal rules.
	 */
	private void updateDuplicateState() {
		String lastRule = null;
		for (int i = 0; i < items.size(); i++) {
			Question current = items.get(i);
			if (!current.isAnswered()) {
				current.setMandatory(false);
				continue;
			}
			String rule = current.getRule();
			if (rule == null) {
				continue;
			}
			if (lastRule != null && TextUtils.equals(lastRule, rule)) {
				current.setMandatory(false);
			} else {
				current.setMandatory(true);
				lastRule = rule;
			}
		}
	}

	@Override
	public EditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	/**
	 * Inflates through data binding; the holder then looks the binding up again from the root
	 * view.
	 */
	public EditViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
				R.layout.item_questionnaire_edit,
				parent,
				false);
		return new EditViewHolder(binding.getRoot());
	}

	@Override
	public void onBindViewHolder(EditViewHolder holder, int position) {
		bind(holder, position);
	}

	/**
	 * Holders are recycled, so each branch sets visibility, text and listeners anew for the bound
	 * question; timeLayout is hidden first because only the af_time branch of type 7 shows it.
	 */
	public void bind(final EditViewHolder holder, int position) {
		final Question question = items.get(position);
		holder.binding.timeLayout.setVisibility(View.GONE);
		String rule = question.getRule();
		// A null rule shows as empty text rather than "null".
		holder.binding.requiredText.setText(rule == null ? "" : rule);
		if (question.isMandatory()) {
			holder.binding.requiredText.setVisibility(View.VISIBLE);
		} else {
			holder.binding.requiredText.setVisibility(View.GONE);
		}
		holder.binding.titleText.setText(question.getTitle());
		holder.binding.unitText.setText(question.getUnit());
		// By their editors, 0 and 1 are decimal numbers, 5 is text, 2 is a date, 3 and 4 are
		// single choice, 6 is multi choice, and 7 is either text or minutes and seconds.
		switch (question.getType()) {
			case 0:
				holder.binding.valueEdit.setVisibility(View.VISIBLE);
				holder.binding.valueText.setVisibility(View.GONE);
				holder.binding.valueEdit.setText(question.getDisplayValue());
				holder.binding.container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						holder.binding.valueEdit.requestFocus();
						holder.binding.valueEdit.setSelection(holder.binding.valueEdit.length());
						inputMethodManager.showSoftInput(holder.binding.valueEdit, InputMethodManager.SHOW_FORCED);
					}
				});
				holder.binding.valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
				holder.binding.valueEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
				// A typed value reaches the question only when the field loses focus; this stores
				// the value but doesn't rerun validateAnswers, so dependent items update on the
				// next dialog choice or setItems.
				holder.binding.valueEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (!hasFocus) {
							question.setValue(holder.binding.valueEdit.getText().toString().trim());
						}
					}
				});
				break;
			case 5:
				holder.binding.valueEdit.setVisibility(View.VISIBLE);
				holder.binding.valueText.setVisibility(View.GONE);
				holder.binding.valueEdit.setText(question.getDisplayValue());
				holder.binding.container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						holder.binding.valueEdit.requestFocus();
						holder.binding.valueEdit.setSelection(holder.binding.valueEdit.length());
						inputMethodManager.showSoftInput(holder.binding.valueEdit, InputMethodManager.SHOW_FORCED);
					}
				});
				holder.binding.valueEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
				holder.binding.valueEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
				holder.binding.valueEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (!hasFocus) {
							question.setValue(holder.binding.valueEdit.getText().toString().trim());
						}
					}
				});
				break;
			case 2:
				holder.binding.valueEdit.setVisibility(View.GONE);
				holder.binding.valueText.setVisibility(View.VISIBLE);
				holder.binding.valueText.setText(question.getDisplayValue());
				holder.binding.container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Closes the keyboard so it doesn't cover the dialog.
						inputMethodManager.hideSoftInputFromWindow(holder.binding.getRoot().getWindowToken(), 0);
						Calendar c = Calendar.getInstance();
						// Starts the picker at the stored date; if that fails to parse, c keeps
						// the current time from getInstance.
						if (question.getDisplayValue() != null) {
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
							try {
								c.setTime(sdf.parse(question.getDisplayValue().trim()));
							} catch (ParseException e) {
								e.printStackTrace();
							}
						} else {
							c.setTime(new Date());
						}
						AlertDialog.Builder builder = new AlertDialog.Builder(holder.binding.getRoot().getContext());
						View contentView = LayoutInflater.from(holder.binding.getRoot().getContext()).inflate(R.layout.datepick_content,
								null);
						final DatePicker picker = contentView.findViewById(R.id.data);
						// The listener does nothing, because the chosen date is read from the
						// picker only when the user submits.
						picker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
								new DatePicker.OnDateChangedListener() {
									@Override
									public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

									}
								});
						long now = System.currentTimeMillis();
						// Limits choices to the range from the start of 1900 up to the present
						// moment.
						picker.setMinDate(new GregorianCalendar(1900, 0, 1).getTimeInMillis());
						picker.setMaxDate(now);
						builder.setView(contentView);
						builder.setTitle(question.getTitle());
						builder.setPositiveButton(R.string.public_submit, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								// DatePicker months are zero-based, so one is added and single
								// digits are padded; month index 2 and day 5 become "03" and "05",
								// matching the yyyy-MM-dd format parsed above.
								String month;
								if (picker.getMonth() + 1 < 10) {
									month = "0" + (picker.getMonth() + 1);
								} else {
									month = "" + (picker.getMonth() + 1);
								}
								String day;
								if (picker.getDayOfMonth() < 10) {
									day = "0" + picker.getDayOfMonth();
								} else {
									day = "" + picker.getDayOfMonth();
								}
								String date = picker.getYear() + "-" + month + "-" + day;
								question.setValue(date);
								// A new date may satisfy or break other items' conditions, so
								// visibility and rule flags are recomputed before rebinding.
								validateAnswers();
								updateDuplicateState();
								notifyDataSetChanged();
							}
						});

						builder.setNegativeButton(R.string.public_cancle, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
						Dialog dialog = builder.create();
						// Only the two buttons close this dialog.
						dialog.setCanceledOnTouchOutside(false);
						dialog.show();
					}
				});
				break;
			case 3:
				holder.binding.valueEdit.setVisibility(View.GONE);
				holder.binding.valueText.setVisibility(View.VISIBLE);
				holder.binding.valueText.setText(question.getDisplayValue());
				holder.binding.container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						inputMethodManager.hideSoftInputFromWindow(holder.binding.getRoot().getWindowToken(), 0);
						final List<String> list = question.getOptions();
						// Preselects the option equal to the shown value; the last match wins, and
						// -1 opens the list with nothing checked.
						int index = -1;
						for (int i = 0; i < list.size(); i++) {
							if (TextUtils.equals(list.get(i), question.getDisplayValue())) {
								index = i;
							}
						}
						CharSequence[] items = new CharSequence[list.size()];
						for (int i = 0; i < items.length; i++) {
							items[i] = list.get(i);
						}
						AlertDialog dialog = new AlertDialog.Builder(v.getContext()).setSingleChoiceItems(items, index,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Choosing an option saves it, recomputes visibility and
										// rule flags, and closes the dialog at once without a
										// confirm button.
										question.setValue(list.get(which));
										validateAnswers();
										updateDuplicateState();
										notifyDataSetChanged();
										if (dialog != null) {
											dialog.dismiss();
										}
									}
								}).create();
						dialog.show();
						dialog.setCanceledOnTouchOutside(true);
					}
				});
				break;
			// Handled exactly like type 3.
			case 4:
				holder.binding.valueEdit.setVisibility(View.GONE);
				holder.binding.valueText.setVisibility(View.VISIBLE);
				holder.binding.valueText.setText(question.getDisplayValue());
				holder.binding.container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						inputMethodManager.hideSoftInputFromWindow(holder.binding.getRoot().getWindowToken(), 0);
						final List<String> list = question.getOptions();
						int index = -1;
						for (int i = 0; i < list.size(); i++) {
							if (TextUtils.equals(list.get(i), question.getDisplayValue())) {
								index = i;
							}
						}
						CharSequence[] items = new CharSequence[list.size()];
						for (int i = 0; i < items.length; i++) {
							items[i] = list.get(i);
						}
						AlertDialog dialog = new AlertDialog.Builder(v.getContext()).setSingleChoiceItems(items, index,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										question.setValue(list.get(which));
										validateAnswers();
										updateDuplicateState();
										notifyDataSetChanged();
										if (dialog != null) {
											dialog.dismiss();
										}
									}
								}).create();
						dialog.show();
						dialog.setCanceledOnTouchOutside(true);
					}
				});
				break;
			case 6:
				holder.binding.valueEdit.setVisibility(View.GONE);
				holder.binding.valueText.setVisibility(View.VISIBLE);
				holder.binding.valueText.setText(question.getDisplayValue());
				holder.binding.container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						inputMethodManager.hideSoftInputFromWindow(holder.binding.getRoot().getWindowToken(), 0);
						// Collects the indexes of options equal to any selected label, in option
						// order, so the sheet opens with them checked.
						LinkedHashSet<Integer> selectedOptions = new LinkedHashSet<>();
						ArrayList<String> options = question.getOptions();
						List<String> selectedLabels = question.getSelectedLabels();
						for (int i = 0; i < options.size(); i++) {
							String option = options.get(i);
							for (String label : selectedLabels) {
								if (TextUtils.equals(option, label)) {
									selectedOptions.add(i);
									break;
								}
							}
						}
						QuestionnaireSelectDialog.newInstance(question.getTitle(), options, selectedOptions).setOnSelectedListener(
								new QuestionnaireSelectDialog.OnSelectedListener() {
									@Override
									public void onSelected(List<String> values) {
										// Joins the chosen values with commas and no spaces, so
										// ["a","b"] is stored as "a,b"; an empty selection stores
										// an empty string.
										StringBuilder builder = new StringBuilder();
										for (int i = 0; i < values.size(); i++) {
											builder.append(values.get(i));
											if (i < values.size() - 1) {
												builder.append(",");
											}
										}
										question.setValue(builder.toString());
										validateAnswers();
										updateDuplicateState();
										notifyDataSetChanged();
									}
								}).show(activity.getSupportFragmentManager(), "BottomQuestionnaireSelectFragment");
					}
				});
				break;
			case 7:
				// Only this profile id gets the split minute and second fields; any other type 7
				// item behaves like type 5.
				if (TextUtils.equals(question.getProfileId(), "module_operation_af_time")) {
					holder.binding.valueEdit.setVisibility(View.GONE);
					holder.binding.valueText.setVisibility(View.GONE);
					holder.binding.timeLayout.setVisibility(View.VISIBLE);
					// Stored as "<minutes>min<seconds>s"
					String af = question.getDisplayValue();
					if (TextUtils.isEmpty(af)) {
						holder.binding.minuteEdit.setText("");
						holder.binding.secondEdit.setText("");
					} else {
						// For "5min30s", splitting on "min" gives "5" and "30s", and splitting
						// "30s" on "s" gives "30"; "45s" alone gives an empty minute and a second
						// of "45".
						if (af.contains("min")) {
							String[] arr = af.split("min");
							if (arr.length >= 1) {
								holder.binding.minuteEdit.setText(af.split("min")[0]);
							}
							if (arr.length >= 2) {
								if (arr[1].contains("s")) {
									String[] array = arr[1].split("s");
									if (array.length >= 1) {
										holder.binding.secondEdit.setText(array[0]);
									} else {
										holder.binding.secondEdit.setText("");
									}
								} else {
									holder.binding.secondEdit.setText("");
								}
							}
						} else {
							holder.binding.minuteEdit.setText("");
							if (af.contains("s")) {
								String[] arr = af.split("s");
								if (arr.length >= 1) {
									holder.binding.secondEdit.setText(af.split("s")[0]);
								} else {
									holder.binding.secondEdit.setText("");
								}
							} else {
								holder.binding.secondEdit.setText("");
							}
						}
					}
					// Focuses the first empty field, minutes before seconds; when both are filled,
					// a tap does nothing.
					holder.binding.container.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (TextUtils.isEmpty(holder.binding.minuteEdit.getText())) {
								holder.binding.minuteEdit.requestFocus();
								holder.binding.minuteEdit.setSelection(holder.binding.minuteEdit.length());
								inputMethodManager.showSoftInput(holder.binding.minuteEdit, InputMethodManager.SHOW_FORCED);
							} else if (TextUtils.isEmpty(holder.binding.secondEdit.getText())) {
								holder.binding.secondEdit.requestFocus();
								holder.binding.secondEdit.setSelection(holder.binding.secondEdit.length());
								inputMethodManager.showSoftInput(holder.binding.secondEdit, InputMethodManager.SHOW_FORCED);
							}
						}
					});
					holder.binding.minuteEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
					holder.binding.secondEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
					holder.binding.minuteEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
					holder.binding.secondEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
					// Either field losing focus rebuilds the whole value from both and leaves out
					// an empty part: minute 5 with no seconds gives "5min", no minutes with second
					// 30 gives "30s", and both empty give "".
					holder.binding.minuteEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							if (!hasFocus) {
								if (TextUtils.isEmpty(holder.binding.minuteEdit.getText())) {
									if (TextUtils.isEmpty(holder.binding.secondEdit.getText())) {
										question.setValue("");
									} else {
										question.setValue(holder.binding.secondEdit.getText().toString().trim() + "s");
									}
								} else {
									if (TextUtils.isEmpty(holder.binding.secondEdit.getText())) {
										question.setValue(holder.binding.minuteEdit.getText().toString().trim() + "min");
									} else {
										question.setValue(holder.binding.minuteEdit.getText().toString().trim()
												+ "min"
												+ holder.binding.secondEdit.getText().toString().trim()
												+ "s");
									}
								}

							}
						}
					});
					// Same rebuild as the minute field, so whichever field loses focus last writes
					// the value.
					holder.binding.secondEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							if (!hasFocus) {
								if (TextUtils.isEmpty(holder.binding.minuteEdit.getText())) {
									if (TextUtils.isEmpty(holder.binding.secondEdit.getText())) {
										question.setValue("");
									} else {
										question.setValue(holder.binding.secondEdit.getText().toString().trim() + "s");
									}
								} else {
									if (TextUtils.isEmpty(holder.binding.secondEdit.getText())) {
										question.setValue(holder.binding.minuteEdit.getText().toString().trim() + "min");
									} else {
										question.setValue(holder.binding.minuteEdit.getText().toString().trim()
												+ "min"
												+ holder.binding.secondEdit.getText().toString().trim()
												+ "s");
									}
								}

							}
						}
					});

				} else {
					// Plain text editing, identical to type 5.
					holder.binding.valueEdit.setVisibility(View.VISIBLE);
					holder.binding.valueText.setVisibility(View.GONE);
					holder.binding.valueEdit.setText(question.getDisplayValue());
					holder.binding.container.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							holder.binding.valueEdit.requestFocus();
							holder.binding.valueEdit.setSelection(holder.binding.valueEdit.length());
							inputMethodManager.showSoftInput(holder.binding.valueEdit, InputMethodManager.SHOW_FORCED);
						}
					});
					holder.binding.valueEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
					holder.binding.valueEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
					holder.binding.valueEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							if (!hasFocus) {
								question.setValue(holder.binding.valueEdit.getText().toString().trim());
							}
						}
					});
				}
				break;
			case 1:
				holder.binding.valueEdit.setVisibility(View.VISIBLE);
				holder.binding.valueText.setVisibility(View.GONE);
				holder.binding.valueEdit.setText(question.getDisplayValue());
				holder.binding.container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						holder.binding.valueEdit.requestFocus();
						holder.binding.valueEdit.setSelection(holder.binding.valueEdit.length());
						inputMethodManager.showSoftInput(holder.binding.valueEdit, InputMethodManager.SHOW_FORCED);
					}
				});
				holder.binding.valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
				holder.binding.valueEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
				// Validator has the form "num:<min>-<max>"
				String validator = question.getValidator();
				// With the validator "num:0-100" this leaves "0-100", giving min "0" and max
				// "100"; without a dash both stay empty and any number is accepted.
				validator = validator.replace("num:", "");
				String minValue = "";
				String maxValue = "";
				if (validator.contains("-")) {
					String[] arr = validator.split("-");
					if (arr.length >= 2) {
						minValue = arr[0];
						maxValue = arr[1];
					}
				}
				final String finalMinValue = minValue;
				final String finalMaxValue = maxValue;
				holder.binding.valueEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					// Holds the text seen when the field last gained focus, which is restored if
					// the new number falls outside the range.
					String previousValue = "";

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (!hasFocus) {
							if (!TextUtils.isEmpty(finalMinValue) && !TextUtils.isEmpty(finalMaxValue)) {
								try {
									// Text that isn't a number, empty text included, throws here;
									// the exception is printed and the question keeps its earlier
									// value.
									float curValue = Float.valueOf(holder.binding.valueEdit.getText().toString().trim());
									// Bounds are inclusive: with 0-100, a value of 100 is kept,
									// while 100.5 is rejected with a toast naming the range.
									if (curValue < Float.valueOf(finalMinValue) || curValue > Float.valueOf(finalMaxValue)) {
										ToastUtil.show(v.getContext(), "数值范围应在" + finalMinValue + "-" + finalMaxValue + "之间");
										holder.binding.valueEdit.setText(previousValue);
										question.setValue(previousValue);
									} else {
										question.setValue(holder.binding.valueEdit.getText().toString().trim());
									}
								} catch (Exception e) {
									e.printStackTrace();
								}

							} else {
								question.setValue(holder.binding.valueEdit.getText().toString().trim());
							}
						} else {
							// Records the value on focus gain so a rejected entry can roll back to
							// it.
							previousValue = holder.binding.valueEdit.getText().toString().trim();
						}
					}
				});
				break;
			default:
				break;
		}
		// Items that fail their conditions collapse their container, so hidden rows take no space.
		if (question.isAnswered()) {
			holder.binding.container.setVisibility(View.VISIBLE);
		} else {
			holder.binding.container.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Gets its data binding from the row view itself, so any inflated item_questionnaire_edit root
	 * can back it.
	 */
	static class EditViewHolder extends RecyclerView.ViewHolder {

		ItemQuestionnaireEditBinding binding;

		public EditViewHolder(View itemView) {
			super(itemView);
			binding = DataBindingUtil.bind(itemView);
		}
	}
}
