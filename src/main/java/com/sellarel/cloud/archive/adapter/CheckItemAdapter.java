/*
 * Recycler adapter over CheckItem rows, inflating the layout id given to the constructor; each
 * row's binding shows the item's name, value, unit and range texts.
 */
package com.sellarel.cloud.archive.adapter;

import com.sellarel.mcloud.data.bean.CheckItem;
import com.sellarel.mcloud.kidney.binding.ItemChecklistDetailBinding;
import com.sellarel.widget.recyclerview.BaseRecyclerAdapter;
import com.sellarel.widget.recyclerview.holder.BindingViewHolder;

import java.util.Collections;
import java.util.List;

/**
 * The result rows of a report: name, value, unit and range.
 */
public class CheckItemAdapter extends BaseRecyclerAdapter<CheckItem, ItemChecklistDetailBinding> {

    public CheckItemAdapter(int itemLayoutId) {
        super(itemLayoutId);
    }

    public void setData(List<CheckItem> data) {
        // A null list becomes an empty one, so the adapter never holds null and shows no rows.
        setItems(data == null ? Collections.<CheckItem>emptyList() : data);
    }

    @Override
    public void bindItem(BindingViewHolder<ItemChecklistDetailBinding> holder, ItemChecklistDetailBinding binding, CheckItem item) {
        binding.nameText.setText(item.getName());
        binding.valueText.setText(item.getValue());
        binding.unitText.setText(item.getUnit());
        binding.rangeText.setText(item.getRange());
    }
}
