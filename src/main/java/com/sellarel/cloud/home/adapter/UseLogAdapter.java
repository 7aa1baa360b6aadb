/*
 * Lists the home page's usage records from a RecordDataSource and picks a holder class for each
 * record by UseLog.getType(). The adapter keeps no rows of its own: counts, view types and
 * bindings all read the source live, and getAllData copies the records out. setMore adds a footer
 * row after the records while the source reports hasMore, and binding that footer calls the
 * listener's onMoreShow to load the next page. As an Observer, the adapter refreshes when an
 * observed object notifies it on the main thread. setDataSource must be called before the list
 * asks for its count, because size() is read without a null check.
 */
package com.sellarel.cloud.home.adapter;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sellarel.cloud.record.RecordDataSource;
import com.sellarel.cloud.home.holder.BloodSugarAltHolder;
import com.sellarel.cloud.home.holder.BloodSugarHolder;
import com.sellarel.cloud.home.holder.BpHolder;
import com.sellarel.cloud.home.holder.CheckListHolder;
import com.sellarel.cloud.home.holder.Dcg1Holder;
import com.sellarel.cloud.home.holder.DfHolder;
import com.sellarel.cloud.home.holder.EcgHolder;
import com.sellarel.cloud.home.holder.HomeHdyHolder;
import com.sellarel.cloud.home.holder.HomeHeaderHolder;
import com.sellarel.cloud.home.holder.OxyHolder;
import com.sellarel.cloud.home.holder.OxyLongExtraHolder;
import com.sellarel.cloud.home.holder.OxyLongHolder;
import com.sellarel.cloud.home.holder.OxyLongSecondHolder;
import com.sellarel.cloud.home.holder.UrineHolder;
import com.sellarel.cloud.home.holder.UseLogHolder;
import com.sellarel.cloud.home.holder.WeightExtraHolder;
import com.sellarel.cloud.home.holder.WeightHolder;
import com.sellarel.framework.data.bean.UseLog;
import com.sellarel.mcloud.kidney.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 首页使用记录列表，按UseLog的类型选择对应的Holder。
 */
public  class UseLogAdapter extends RecyclerView.Adapter<UseLogHolder<UseLog>> implements Observer {

    /**
     * Read directly by every count, type and bind. setDataSource replaces it and refreshes the
     * list.
     */
    private RecordDataSource dataSource;

    /** View type of the load-more footer below the records; record types are positive. */
    private static final int TYPE_MORE = -1;
    private int moreLayout;
    private RecyclerArrayAdapter.OnMoreListener moreListener;

    @Override
    public UseLogHolder<UseLog> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder's bind does nothing, because the footer's only work happens in
        // onBindViewHolder.
        if (viewType == TYPE_MORE) {
            return new UseLogHolder<UseLog>(LayoutInflater.from(parent.getContext()).inflate(moreLayout, parent, false)) {
                @Override
                public void bind(UseLog log) {
                }
            };
        }
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(UseLogHolder<UseLog> holder, int position) {
        // Positions below size() are records, and the one position past them exists only while
        // showsMore() holds.
        if (position < dataSource.size()) {
            bindHolder(holder, position);
        } else {
            // The footer came into view: ask for the next page.
            moreListener.onMoreShow();
        }
    }

    /**
     * A footer shown below the records while the source may hold more; showing it asks the
     * listener for the next page.
     */
    public void setMore(int layout, RecyclerArrayAdapter.OnMoreListener listener) {
        moreLayout = layout;
        moreListener = listener;
    }

    /**
     * The footer shows only when a listener is set, there is at least one record, and the source
     * has more to load. With 10 records and hasMore true the count is 11; with 0 records it is 0
     * even if hasMore is true.
     */
    private boolean showsMore() {
        return moreListener != null && dataSource.size() > 0 && dataSource.hasMore();
    }

    /**
     * The rows go with the source's records; the model empties the source when it starts over.
     */
    public void clear() {
        notifyDataSetChanged();
    }

    /**
     * Returns a snapshot, so later changes to the source do not reach the returned list.
     */
    public List<UseLog> getAllData() {
        List<UseLog> all = new ArrayList<>();
        for (int i = 0; i < dataSource.size(); i++) {
            all.add(dataSource.get(i));
        }
        return all;
    }

    public void setDataSource(RecordDataSource dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    /**
     * Maps a record type to a holder and its layout. Types 3 and 4 share list_recy_item_bs, and
     * types 5, 7 and 8 share list_recy_item_oxylong, each with its own holder. The footer type
     * never reaches this method because onCreateViewHolder handles it first.
     */
    public UseLogHolder<UseLog> createHolder(ViewGroup parent, int viewType) {
        UseLogHolder<UseLog> useLogHolder;
        switch (viewType) {
            case 4112:
                View headerStretchPart = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_home_header, null);
                useLogHolder = new HomeHeaderHolder(headerStretchPart);
                break;
            case 64:
                View hdyStretchPart = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_home_hdy, parent, false);
                useLogHolder = new HomeHdyHolder(hdyStretchPart);
                break;
            case 1:
                View bpStretchPart = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_recy_item_bp, null);
                useLogHolder = new BpHolder(bpStretchPart);
                break;
            case 2:
                View oxyStretchPart = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_recy_item_oxy, null);
                useLogHolder = new OxyHolder(oxyStretchPart);
                break;
            case 3:
                View bsStretchPart = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_recy_item_bs, null);
                useLogHolder = new BloodSugarHolder(bsStretchPart);
                break;
            case 4:
                View bsAltStretchPart = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_recy_item_bs, null);
                useLogHolder = new BloodSugarAltHolder(bsAltStretchPart);
                break;
            case 5:
                View oxyLongStretchPart = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_recy_item_oxylong, null);
                useLogHolder = new OxyLongHolder(oxyLongStretchPart);
                break;
            case 6:
                View ecgStretchPart = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_recy_item_ecg, null);
                useLogHolder = new EcgHolder(ecgStretchPart);
                break;
            case 7:
                View oxyLongExtraStretchPart = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_recy_item_oxylong, null);
                useLogHolder = new OxyLongExtraHolder(oxyLongExtraStretchPart);
                break;
            case 8:
                View oxyLongSecondStretchPart = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_recy_item_oxylong, null);
                useLogHolder = new OxyLongSecondHolder(oxyLongSecondStretchPart);
                break;
            case 9:
                View weightExtraStretchPart = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_recy_item_weight, null);
                useLogHolder = new WeightExtraHolder(weightExtraStretchPart);
                break;
            case 13:
                View weightStretchPart = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_recy_item_urine, null);
                useLogHolder = new WeightHolder(weightStretchPart);
                break;
            case 14:
                View urineStretchPart = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_recy_item_bs, null);
                useLogHolder = new UrineHolder(urineStretchPart);
                break;
            case 26:
                View dcg1StretchPart = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_recy_item_dcg1, null);
                useLogHolder = new Dcg1Holder(dcg1StretchPart);
                break;
            case 62:
                View checkListStretchPart = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_recy_item_check_list, null);
                useLogHolder = new CheckListHolder(checkListStretchPart);
                break;
            case 63:
                View dfView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_recy_item_df, parent, false);
                useLogHolder = new DfHolder(dfView);
                break;
            // Any type without a case, for example 0 or 10, gets the same header holder and layout
            // as 4112.
            default:
                View defaultStretchPart = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_home_header, null);
                useLogHolder = new HomeHeaderHolder(defaultStretchPart);
                break;
        }
        return useLogHolder;
    }

    public void bindHolder(UseLogHolder<UseLog> holder, int position) {
        // A null holder is skipped rather than bound.
        if (holder != null) {
            holder.bind(dataSource.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 records, positions 0 to 2 return their records' types and position 3 returns
        // TYPE_MORE.
        return position < dataSource.size() ? dataSource.get(position).getType() : TYPE_MORE;
    }

    @Override
    public int getItemCount() {
        // The count includes one extra row for the footer only while showsMore() is true.
        return dataSource.size() + (showsMore() ? 1 : 0);
    }

    @Override
    public void update(Observable observable, Object o) {
        // 只在主线程中刷新列表
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // A call from any other thread leaves the list unchanged until the next refresh.
            notifyDataSetChanged();
        }
    }

}
