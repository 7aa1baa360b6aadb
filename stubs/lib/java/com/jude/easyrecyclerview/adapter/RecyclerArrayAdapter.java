// Stand-in (stubs/lib): own minimal version of a library class that no registry serves.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Own minimal version of the EasyRecyclerView library's array adapter (the library is not served
 * by the package registry): header views, a data list and a load-more footer, with only the
 * members this app calls.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_MORE = -2000;

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    private final List<T> objects = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private int moreLayout;
    private OnMoreListener moreListener;
    private boolean hasMore = true;
    private Context context;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    /** A footer shown below a non-empty list; showing it asks for the next page. */
    public void setMore(int layout, OnMoreListener listener) {
        moreLayout = layout;
        moreListener = listener;
    }

    /** An empty page means there is no more to load until the list is cleared. */
    public void addAll(Collection<? extends T> collection) {
        if (collection == null || collection.isEmpty()) {
            hasMore = false;
        } else {
            objects.addAll(collection);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        objects.clear();
        hasMore = true;
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return new ArrayList<>(objects);
    }

    public int getCount() {
        return objects.size();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public int getViewType(int position) {
        return 0;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    private boolean showsMore() {
        return moreListener != null && hasMore && !objects.isEmpty();
    }

    @Override
    public int getItemCount() {
        return headers.size() + objects.size() + (showsMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        position -= headers.size();
        return position < objects.size() ? getViewType(position) : TYPE_MORE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            View more = LayoutInflater.from(parent.getContext()).inflate(moreLayout, parent, false);
            more.setOnClickListener(v -> moreListener.onMoreClick());
            return new BaseViewHolder(more);
        }
        if (viewType <= TYPE_HEADER && viewType > TYPE_MORE) {
            return new BaseViewHolder(headers.get(TYPE_HEADER - viewType).onCreateView(parent));
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        position -= headers.size();
        if (position < objects.size()) {
            holder.setData(objects.get(position));
        } else {
            moreListener.onMoreShow();
        }
    }
}
