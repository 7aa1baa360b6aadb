// Stand-in (stubs/lib): own minimal version of a library class that no registry serves.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Own minimal version of the EasyRecyclerView library's view (the library is not served by the
 * package registry): a RecyclerView under pull-to-refresh, and an empty view (the layout named by
 * app:layout_empty) shown instead of it while the adapter has no items. Only the members this app
 * calls.
 */
public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final FrameLayout emptyView;

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        // Without a listener, pulling does nothing.
        refreshLayout.setEnabled(false);
        recyclerView = new RecyclerView(context);
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new FrameLayout(context);
        emptyView.setVisibility(View.GONE);
        int empty = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "layout_empty", 0);
        if (empty != 0) {
            LayoutInflater.from(context).inflate(empty, emptyView);
        }
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
        refreshLayout.setEnabled(true);
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    /** A change of the adapter's data ends a refresh and shows the list, or the empty view. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showState(adapter);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                setRefreshing(false);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                showState(adapter);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                showState(adapter);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void showState(RecyclerView.Adapter adapter) {
        if (adapter.getItemCount() == 0) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    public void showEmpty() {
        setRefreshing(false);
        refreshLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void showRecycler() {
        setRefreshing(false);
        emptyView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }
}
