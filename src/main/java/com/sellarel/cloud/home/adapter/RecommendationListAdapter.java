/*
 * Shows the entries of one recommendation group as RecyclerView rows, each with an image, a title
 * and a note. onCreateViewHolder and onBindViewHolder only forward to the public createHolder and
 * bindHolder, which inflate the row layout and bind the item at that position. Tapping a row's
 * content area opens the entry's URL in WebViewActivity when the network is available, and
 * otherwise calls LoginHelper.startLogin.
 */
package com.sellarel.cloud.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellarel.ImageLoader;
import com.sellarel.cloud.home.WebViewActivity;
import com.sellarel.framework.util.NetworkUtil;
import com.sellarel.mcloud.data.bean.dbtable.Recommendation;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.mcloud.util.LoginHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐条目的适配器，包含一个Holder
 */
public class RecommendationListAdapter extends RecyclerView.Adapter<RecommendationListAdapter.RecommendationViewHolder> {

    private List<Recommendation> items = new ArrayList<>();

    @Override
    public RecommendationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecommendationViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void setItems(List<Recommendation> items) {
        // A null list is ignored and leaves the current items and rows untouched. A non-null list,
        // even an empty one, replaces them.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public RecommendationViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching to it. The item is added later by the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_recommendation_with_list, parent, false);
        return new RecommendationViewHolder(view);
    }

    public void bindHolder(RecommendationViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class RecommendationViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView titleView;
        private TextView noteView;
        private RelativeLayout contentLayout;

        public RecommendationViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_legend);
            titleView = (TextView) itemView.findViewById(R.id.tv_subtitle);
            // The note view's id comes from the R class of the com.sellarel.profile module, unlike
            // the other three ids.
            noteView = (TextView) itemView.findViewById(com.sellarel.profile.R.id.tv_content);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_content);
        }

        public void bind(final Recommendation recommendation) {
            // ImageLoader.init runs on every bind, before displayImage uses
            // ImageLoader.displayOptions.
            ImageLoader.init();
            ImageLoader.displayImage(recommendation.getImage(),imageView,ImageLoader.displayOptions);

            titleView.setText(recommendation.getTitle());
            noteView.setText(recommendation.getNote());
            // A new listener is set on every bind and captures this row's recommendation, so a
            // recycled holder opens its current entry's URL.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtil.isNetworkAvailable(v.getContext())) {
                        WebViewActivity.start(itemView.getContext(), recommendation.getUrl());
                    } else {
                        LoginHelper.startLogin(v.getContext(), 10001);
                    }
                }
            });
        }
    }
}
