/*
 * Bottom sheet that lists option strings, lets the user tick several, and hands the ticked strings
 * back through OnSelectedListener. newInstance stores the title, the options and the indexes to
 * pre-select in the fragment arguments. onViewCreated reads them into a SelectAdapter on the
 * option layout, and the confirm button maps the layout's selected indexes back to strings.
 */
package com.sellarel.questionnaire;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellarel.profile.R;
import com.sellarel.profile.databinding.FragmentQuestionnaireSelectBinding;
import com.sellarel.questionnaire.adapter.SelectAdapter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class QuestionnaireSelectDialog extends BottomSheetDialogFragment {

    /**
     * selectItems holds positions in box, not strings.
     */
    public static QuestionnaireSelectDialog newInstance(String title, ArrayList<String> box, LinkedHashSet<Integer> selectItems) {
        QuestionnaireSelectDialog dialog = new QuestionnaireSelectDialog();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArrayList("box", box);
        args.putSerializable("selectItems", selectItems);
        dialog.setArguments(args);

        return dialog;
    }

    FragmentQuestionnaireSelectBinding binding;
    ArrayList<String> items = new ArrayList<>();
    LinkedHashSet<Integer> selectedItems = new LinkedHashSet<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_select, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Replaces the field defaults, so both values come from the arguments set in newInstance.
        items = getArguments().getStringArrayList("box");
        selectedItems = (LinkedHashSet<Integer>) getArguments().getSerializable("selectItems");

        adapter = new SelectAdapter(items);

        binding.optionLayout.setAdapter(adapter);
        adapter.setSelectedItems(selectedItems);

        binding.titleText.setText(getArguments().getString("title"));
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the confirm button does nothing, and does not even close the
                // sheet.
                if (listener != null) {
                    List<String> result = new ArrayList<>();
                    Set<Integer> checked = binding.optionLayout.getSelectedList();
                    // Walking items by index keeps the result in option order, not tick order; for
                    // options A, B, C with 2 and 0 ticked, the result is A, C.
                    for (int i = 0; i < items.size(); i++) {
                        if (checked.contains(i)) {
                            result.add(items.get(i));
                        }
                    }
                    listener.onSelected(result);
                    dismiss();
                }
            }
        });

    }

    /**
     * Held only in this field, so it has to be set through setOnSelectedListener before confirm is
     * pressed.
     */
    OnSelectedListener listener;
    SelectAdapter adapter;

    public interface OnSelectedListener {
        void onSelected(List<String> selection);
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public QuestionnaireSelectDialog setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;

        return this;
    }
}
