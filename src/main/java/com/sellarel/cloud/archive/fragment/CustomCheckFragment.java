/*
 * Loads the CUSTOM and OTHER reports on every resume, sorts them by the reverse of
 * CheckListCache.ORDER, and splits them by type name into an expandable list. names holds the
 * group order and groups holds the reports of each name. The adapter and the click listener index
 * names first and then groups, so both must be rebuilt together before notifyDataSetChanged.
 */
package com.sellarel.cloud.archive.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.sellarel.cloud.archive.CheckListManager;
import com.sellarel.cloud.archive.CustomCheckAddActivity;
import com.sellarel.cloud.archive.CustomCheckHistoryDetailAvtivity;
import com.sellarel.cloud.archive.cache.CheckListCache;
import com.sellarel.cloud.archive.controller.CheckListController;
import com.sellarel.cloud.archive.controller.CheckRecordController;
import com.sellarel.framework.base.BaseFragment;
import com.sellarel.mcloud.data.bean.dbtable.CheckListFactor;
import com.sellarel.mcloud.data.bean.dbtable.CheckType;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.mcloud.kidney.binding.FragmentCustomCheckBinding;
import com.sellarel.mcloud.kidney.binding.ItemExpCustomCheckChildBinding;
import com.sellarel.mcloud.kidney.binding.ItemExpCustomCheckGroupBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's own checks grouped by name, the group of the newest report first and each group
 * newest first; a report opens its page, and "添加" adds a check.
 */
public class CustomCheckFragment extends BaseFragment {

    public static CustomCheckFragment newInstance() {
        return new CustomCheckFragment();
    }

    /**
     * Group order: each name is added the first time it appears in the sorted records.
     */
    private final List<String> names = new ArrayList<>();
    /**
     * Keyed by the same type names as names; every name there has a list here.
     */
    private final Map<String, List<CheckListFactor>> groups = new LinkedHashMap<>();
    private FragmentCustomCheckBinding binding;
    private CheckListController controller;
    private BaseExpandableListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_check, container, false);
        controller = CheckListManager.getInstance().getModule().getCacheControllerImpl();
        adapter = new Adapter();
        binding.expandableListView.setAdapter(adapter);
        binding.expandableListView.setOnChildClickListener((parent, v, group, child, id) -> {
            // Group and child positions map through names to the report whose measure UID opens
            // its page.
            CustomCheckHistoryDetailAvtivity.start(getContext(), groups.get(names.get(group)).get(child).getMeasureUID());
            return true;
        });
        binding.addButton.setOnClickListener(v -> CustomCheckAddActivity.start(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded first, so reports saved on the add screen show when it closes.
        controller.getDataSource().reload();
        List<CheckListFactor> records = controller.getRecords(CheckType.TYPE_CUSTOM);
        // OTHER reports are shown beside custom ones and grouped the same way.
        records.addAll(controller.getRecords(CheckType.TYPE_OTHER));
        // The records are sorted before grouping, so each group's first report is its first in
        // this order, and groups follow that order. Sorted A3, B2, A1 gives names [A, B], with A
        // holding A3 and A1.
        Collections.sort(records, Collections.reverseOrder(CheckListCache.ORDER));
        // onResume runs on every return, so old groups are cleared instead of added to.
        names.clear();
        groups.clear();
        for (CheckListFactor factor : records) {
            if (!groups.containsKey(factor.getTypeName())) {
                names.add(factor.getTypeName());
                groups.put(factor.getTypeName(), new ArrayList<>());
            }
            groups.get(factor.getTypeName()).add(factor);
        }
        // With no group, the empty layout shows in place of the list.
        binding.emptyLayout.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        binding.expandableListView.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    private class Adapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return names.size();
        }

        @Override
        public int getChildrenCount(int group) {
            return groups.get(names.get(group)).size();
        }

        @Override
        public Object getGroup(int group) {
            return names.get(group);
        }

        @Override
        public Object getChild(int group, int child) {
            return groups.get(names.get(group)).get(child);
        }

        /**
         * Ids are positions, which change when groups are rebuilt, so hasStableIds is false.
         */
        @Override
        public long getGroupId(int group) {
            return group;
        }

        @Override
        public long getChildId(int group, int child) {
            return child;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int group, boolean expanded, View view, ViewGroup parent) {
            // A recycled row keeps its binding, which is fetched from the view instead of being
            // inflated again.
            ItemExpCustomCheckGroupBinding row = view == null
                    ? DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_exp_custom_check_group, parent, false)
                    : DataBindingUtil.getBinding(view);
            row.nameText.setText(names.get(group));
            // Shows the group's report count, for example 3次 for three reports.
            row.countText.setText(getChildrenCount(group) + "次");
            return row.getRoot();
        }

        @Override
        public View getChildView(int group, int child, boolean last, View view, ViewGroup parent) {
            ItemExpCustomCheckChildBinding row = view == null
                    ? DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_exp_custom_check_child, parent, false)
                    : DataBindingUtil.getBinding(view);
            CheckListFactor factor = (CheckListFactor) getChild(group, child);
            // displayDate leaves a value that isn't in compact form unchanged.
            row.dateText.setText(CheckRecordController.displayDate(factor.getValueDate()));
            row.hospitalText.setText(factor.getValueOrigin());
            return row.getRoot();
        }

        @Override
        public boolean isChildSelectable(int group, int child) {
            // Children must be selectable, or the child click listener never fires.
            return true;
        }
    }
}
