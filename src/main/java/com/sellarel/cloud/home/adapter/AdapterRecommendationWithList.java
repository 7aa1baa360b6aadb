/*
 * Shows recommendation groups in a ListView-style list, where each row holds a title bar and a
 * nested RecyclerView of that group's entries. setItems copies the given list into the adapter's
 * own list and refreshes it. getView reuses a recycled row by reading its
 * RecommendationWithListHolder from the view tag, and creates and tags a holder only for a fresh
 * row. fillFromItem then binds the group: a title tap opens the group's more-URL in
 * WebViewActivity when the network is available and otherwise calls LoginHelper.startLogin, and
 * the nested list shows the entries from Recommendation.parseMore through a
 * RecommendationListAdapter.
 */
package com.sellarel.cloud.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellarel.cloud.base.BaseViewHolder;
import com.sellarel.cloud.home.WebViewActivity;
import com.sellarel.framework.util.NetworkUtil;
import com.sellarel.mcloud.data.bean.dbtable.Recommendation;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.mcloud.util.LoginHelper;
import com.sellarel.widget.FullyLinearLayoutManager;
import com.sellarel.widget.SimpleItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐列表的适配器，包含一个Holder
 */
public class AdapterRecommendationWithList extends BaseAdapter {

    private List<Recommendation> recommendations = new ArrayList<>();
    private Context mContext;

    public AdapterRecommendationWithList(Context context) {
        this.mContext = context;
    }

    /**
     * The list is cleared and refilled rather than replaced, so the caller's list is never held. A
     * null argument makes addAll throw NullPointerException.
     */
    public void setItems(List<Recommendation> items) {
        recommendations.clear();
        recommendations.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return recommendations == null ? 0 : recommendations.size();
    }

    @Override
    public Object getItem(int position) {
        return recommendations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow items across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recommendation_with_list, null);
            // The holder is kept in the view's tag, so a recycled convertView skips inflating and
            // is only rebound below.
            view.setTag(new RecommendationWithListHolder(view));
        }
        RecommendationWithListHolder holder = (RecommendationWithListHolder) view.getTag();
        holder.fillFromItem(getItem(position));
        return view;
    }

    public class RecommendationWithListHolder extends BaseViewHolder {

        private TextView titleView;
        private LinearLayout titleLayout;
        private RecyclerView recyclerView;
        private View rootView;

        public RecommendationWithListHolder(View element) {
            super(element);
            rootView = element;
        }

        @Override
        public void init(View element) {
            // tv_title is looked up through the R class of the com.sellarel.subscribe module,
            // while the other two ids come from this module's R.
            titleView = (TextView) element.findViewById(com.sellarel.subscribe.R.id.tv_title);
            titleLayout = (LinearLayout) element.findViewById(R.id.ll_title);
            recyclerView = (RecyclerView) element.findViewById(R.id.rv_lirwl_reco_list);
        }


        @Override
        public void fillFromItem(Object o) {
            super.fillFromItem(o);
            final Recommendation recommendation = (Recommendation) o;
            // A null item leaves the row's previous title, click listener and nested list in
            // place.
            if (recommendation != null) {
                titleView.setText(recommendation.getTypename());
                titleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkUtil.isNetworkAvailable(v.getContext())) {
                            WebViewActivity.start(v.getContext(), recommendation.getMore_url());
                        } else {
                            LoginHelper.startLogin(v.getContext(), 10001);
                        }
                    }
                });
                // Each bind builds a fresh nested adapter and layout manager, so nothing from the
                // row's previous group carries over.
                RecommendationListAdapter recommendationListAdapter = new RecommendationListAdapter();
                recyclerView.setLayoutManager(new FullyLinearLayoutManager(rootView.getContext()));
                // Recycled rows keep their decorations, and this count check stops a second
                // decoration from being added on every rebind.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new SimpleItemDecoration(rootView.getContext()));
                }
                recyclerView.setHasFixedSize(true);

                recyclerView.setAdapter(recommendationListAdapter);
                // Items are set after setAdapter. The nested setItems ignores a null result from
                // parseMore, which leaves the new adapter empty.
                recommendationListAdapter.setItems(recommendation.parseMore());
            }
        }
    }
}
