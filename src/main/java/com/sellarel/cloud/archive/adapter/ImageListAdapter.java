/*
 * Adapter over image URLs, each row inflated from item_add_othercheck_img through data binding and
 * loaded via ImageLoader. setImages and setDeletable redraw the whole list. One click handler per
 * row serves both the image and the delete button, so the listener tells them apart by the view it
 * receives.
 */
package com.sellarel.cloud.archive.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellarel.ImageLoader;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.mcloud.kidney.binding.ItemAddOthercheckImgBinding;
import com.sellarel.widget.recyclerview.holder.BindingViewHolder;
import com.sellarel.widget.recyclerview.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A report's images; a click on an image (iv_img) or on its delete mark (iv_del, shown when
 * deletable) goes to the listener with the clicked view.
 */
public class ImageListAdapter extends RecyclerView.Adapter<BindingViewHolder<ItemAddOthercheckImgBinding>> {

    /**
     * The adapter's own list; setImages copies into it.
     */
    private final ArrayList<String> images = new ArrayList<>();
    private boolean deletable;
    private OnItemClickListener listener;

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
        notifyDataSetChanged();
    }

    public void setImages(List<String> urls) {
        images.clear();
        // A null list just clears the images.
        if (urls != null) {
            images.addAll(urls);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns that list itself, so changes made through it show only after the next notify call.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BindingViewHolder<ItemAddOthercheckImgBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingViewHolder<>(DataBindingUtil.<ItemAddOthercheckImgBinding>inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_add_othercheck_img, parent, false));
    }

    @Override
    public void onBindViewHolder(final BindingViewHolder<ItemAddOthercheckImgBinding> holder, int position) {
        ImageLoader.displayImage(images.get(position), holder.getBinding().image);
        holder.getBinding().deleteButton.setVisibility(deletable ? View.VISIBLE : View.GONE);
        View.OnClickListener click = v -> {
            if (listener != null) {
                // The adapter position is read on click, so the index is current after inserts or
                // removals; with no listener a click does nothing.
                listener.onItemClick(v, holder, holder.getAdapterPosition());
            }
        };
        holder.getBinding().image.setOnClickListener(click);
        holder.getBinding().deleteButton.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
