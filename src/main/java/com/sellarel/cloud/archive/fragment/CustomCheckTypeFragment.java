/*
 * Lists CheckType's other codes without CUSTOM, one row each with its name and the date of its
 * newest report, looked up from the controller on every bind. onResume reloads the data source and
 * rebinds all rows, so reports added on the screens this one opens show when the user comes back.
 * A tap on OTHER opens the custom check list; any other row opens its newest report, or shows a
 * toast if there is none.
 */
package com.sellarel.cloud.archive.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellarel.cloud.archive.CheckListDetailActivity;
import com.sellarel.cloud.archive.CheckListManager;
import com.sellarel.cloud.archive.CustomCheckActivity;
import com.sellarel.cloud.archive.controller.CheckListController;
import com.sellarel.cloud.archive.controller.CheckRecordController;
import com.sellarel.framework.base.BaseFragment;
import com.sellarel.framework.util.ToastUtil;
import com.sellarel.mcloud.data.bean.dbtable.CheckListFactor;
import com.sellarel.mcloud.data.bean.dbtable.CheckType;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.mcloud.kidney.binding.FragmentCustomChecktypeListBinding;
import com.sellarel.mcloud.kidney.binding.ItemCheckCustomBinding;
import com.sellarel.widget.SimpleItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The "other" check types with the date of each one's newest report. A tap opens that report, or
 * for "其他" the custom checks.
 */
public class CustomCheckTypeFragment extends BaseFragment {

    public static CustomCheckTypeFragment newInstance() {
        return new CustomCheckTypeFragment();
    }

    private final List<String> codes = new ArrayList<>();
    private CheckListController controller;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentCustomChecktypeListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_checktype_list, container, false);
        controller = CheckListManager.getInstance().getModule().getCacheControllerImpl();
        // The account holds no patient group, so the types of the groups other than A, E, F and G;
        // OTHER and CUSTOM are one row, "其他".
        for (String code : CheckType.getOtherTypeNotAEFG()) {
            // CUSTOM gets no row of its own; the OTHER row stands for both, as newest shows.
            if (!CheckType.TYPE_CUSTOM.equals(code)) {
                codes.add(code);
            }
        }
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ItemCheckCustomBinding row = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_check_custom, parent, false);
                // ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(row.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                ItemCheckCustomBinding row = DataBindingUtil.getBinding(holder.itemView);
                String code = codes.get(position);
                // Looked up again on each bind, so no dates are cached between reloads.
                CheckListFactor newest = newest(code);
                row.nameText.setText(CheckType.getCheckMapType().get(code));
                // A type with no report shows the archive_no_record string in place of a date.
                row.dateText.setText(newest == null ? getString(R.string.archive_no_record) : CheckRecordController.displayDate(newest.getValueDate()));
                // The code is read at click time from the holder's current position, not the bound
                // one.
                holder.itemView.setOnClickListener(v -> open(codes.get(holder.getAdapterPosition())));
            }

            @Override
            public int getItemCount() {
                return codes.size();
            }
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new SimpleItemDecoration(getContext()));
        binding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads before rebinding, so each row's newest report is read afresh.
        controller.getDataSource().reload();
        adapter.notifyDataSetChanged();
    }

    /** The newest report of the type; for OTHER, of OTHER and CUSTOM. */
    private CheckListFactor newest(String code) {
        // && binds tighter than ||: code RB matches only RB reports, while code OTHER matches both
        // OTHER and CUSTOM reports.
        return controller.getNewest(factor -> code.equals(factor.getTypeCode())
                || CheckType.TYPE_OTHER.equals(code) && CheckType.TYPE_CUSTOM.equals(factor.getTypeCode()));
    }

    private void open(String code) {
        // OTHER opens the custom check list instead of a single report.
        if (CheckType.TYPE_OTHER.equals(code)) {
            CustomCheckActivity.start(getContext());
            return;
        }
        CheckListFactor newest = newest(code);
        // A type with no report shows a toast instead of opening a page.
        if (newest == null) {
            ToastUtil.show(getContext(), "暂无该项检查记录");
        } else {
            CheckListDetailActivity.start(getContext(), newest);
        }
    }
}
