/*
 * Adapter over a caller-owned list of report types, each drawn as a full-width TextView built in
 * code. One index field records the tapped tag. Binding colours that position with the checked
 * chip colour and all others with the unchecked one, and getSelected maps the index back to its
 * type.
 */
package com.sellarel.cloud.archive.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellarel.cloud.archive.factor.model.CheckType;
import com.sellarel.mcloud.kidney.R;

import java.util.List;

/**
 * The report types as tags; a tap selects one (shown highlighted), and no more than one.
 */
public class CheckTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<CheckType> types;
    /**
     * -1 means nothing is selected.
     */
    private int selected = -1;

    public CheckTypeAdapter(List<CheckType> types) {
        this.types = types;
    }

    /** The selected type, or null when none is. */
    public CheckType getSelected() {
        return selected < 0 ? null : types.get(selected);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tag = new TextView(parent.getContext());
        tag.setGravity(Gravity.CENTER);
        // 8 dp in pixels: at density 2.0 this is 16.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        tag.setPadding(padding, padding, padding, padding);
        tag.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(tag) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView tag = (TextView) holder.itemView;
        tag.setText(types.get(position).getName());
        tag.setBackgroundColor(ContextCompat.getColor(tag.getContext(),
                position == selected ? R.color.bind_chip_checked : R.color.bind_chip_unchecked));
        tag.setOnClickListener(v -> {
            // Read at click time, as the bound position can be stale after the list changes;
            // redrawing every row clears the previous highlight, so at most one tag shows as
            // checked.
            selected = holder.getAdapterPosition();
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }
}
