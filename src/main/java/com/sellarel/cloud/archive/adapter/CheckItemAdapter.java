package com.sellarel.cloud.archive.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sellarel.mcloud.data.bean.CheckItem;
import com.sellarel.mcloud.kidney.binding.ItemChecklistDetailBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The result rows of a report: name, value, unit and range.
 */
public class CheckItemAdapter extends RecyclerView.Adapter<CheckItemAdapter.Holder> {

    private final int itemLayoutId;
    private final List<CheckItem> items = new ArrayList<>();

    public CheckItemAdapter(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    public void setData(List<CheckItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.<ItemChecklistDetailBinding>inflate(LayoutInflater.from(parent.getContext()),
                itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CheckItem item = items.get(position);
        holder.binding.nameText.setText(item.getName());
        holder.binding.valueText.setText(item.getValue());
        holder.binding.unitText.setText(item.getUnit());
        holder.binding.rangeText.setText(item.getRange());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemChecklistDetailBinding binding;

        Holder(ItemChecklistDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
