/*
 * Subclasses give the row layout id, fill each row in bindItem and may list clickable child ids.
 * The adapter keeps its own copy of the items, inflates one binding per view holder, and passes
 * each child click to the listener with the row's current item and position.
 */
package com.sellarel.widget.recyclerview;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellarel.widget.recyclerview.holder.BindingViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items, each row one data-bound layout. A click on a row's view whose id is in
 * getClickableIds() goes to the item-child-click listener.
 */
public abstract class BaseRecyclerAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<BindingViewHolder<B>> {

    /** Told of a click on a clickable child view of a row. */
    public interface OnItemChildClickListener<T> {
        void onItemChildClick(View view, T item, int position);
    }

    private final int layoutRes;
    private final List<T> items = new ArrayList<>();
    /**
     * May be null or changed at any time, because the click handlers read it when a click happens,
     * not when the holder is created.
     */
    private OnItemChildClickListener<T> childClickListener;

    public BaseRecyclerAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public abstract void bindItem(BindingViewHolder<B> holder, B binding, T item);

    public int[] getClickableIds() {
        return new int[0];
    }

    public void setItems(List<T> items) {
        this.items.clear();
        // Copies the list, so later changes to the caller's list show only after another setItems
        // call; a null list throws.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener<T> listener) {
        childClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BindingViewHolder<B> onCreateViewHolder(ViewGroup parent, int viewType) {
        B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutRes, parent, false);
        final BindingViewHolder<B> holder = new BindingViewHolder<>(binding);
        for (int id : getClickableIds()) {
            // Every clickable id must exist in the row layout, or findViewById returns null and
            // this line throws.
            holder.itemView.findViewById(id).setOnClickListener(view -> {
                // The position is read at click time, so a recycled holder reports the row it now
                // shows; NO_POSITION during pending changes drops the click.
                int position = holder.getAdapterPosition();
                if (childClickListener != null && position != RecyclerView.NO_POSITION) {
                    childClickListener.onItemChildClick(view, getItem(position), position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<B> holder, int position) {
        bindItem(holder, holder.getBinding(), getItem(position));
        // Applies the bound values now instead of on the next frame, so a recycled row never shows
        // the previous item's data.
        holder.getBinding().executePendingBindings();
    }
}
