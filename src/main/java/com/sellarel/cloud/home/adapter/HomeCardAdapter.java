/*
 * Feeds the home message cards list from DoctorTalkMessage items and picks one of three holders by
 * the message's type: 2 gets the doctor conversation layout, 3 the former-message layout, and
 * every other value the service-message layout. Each holder binds its layout through data binding,
 * loads the sender's avatar as a circle with Glide, and attaches a red badge to the avatar only
 * while the message is unread. A card click goes to the single HomeCardListener given to the
 * constructor, with the message read back from the binding, so the callback gets the message
 * currently shown.
 */
package com.sellarel.cloud.home.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allenliu.badgeview.BadgeView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sellarel.cloud.home.listener.HomeCardListener;
import com.sellarel.cloud.home.model.DoctorTalkMessage;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.mcloud.kidney.binding.ViewHolderDoctorTalkMsgBinding;
import com.sellarel.mcloud.kidney.binding.ViewHolderHomeCloudFormerMsgBinding;
import com.sellarel.mcloud.kidney.binding.ViewHolderHomeCloudServiceMsgBinding;
import com.sellarel.widget.GlideCircleTransform;

/**
 * 云消息列表适配器
 */
public class HomeCardAdapter extends RecyclerArrayAdapter<DoctorTalkMessage> {

    /**
     * Every holder created in OnCreateViewHolder receives this same listener for card clicks.
     */
    private HomeCardListener listener;

    public HomeCardAdapter(Context context,HomeCardListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getViewType(int position) {
        // The message's own type is returned here. Types 2 and 3 have their own holders in OnCreateViewHolder.
        return getItem(position).getType();
    }

    //服务云消息，也是默认的类型
    private class ServiceMsgHolder extends BaseViewHolder implements View.OnClickListener {

        private ViewHolderHomeCloudServiceMsgBinding binding;
        private BadgeView badgeView;
        private HomeCardListener listener;

        public ServiceMsgHolder(View itemView,HomeCardListener listener) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            this.listener = listener;

            binding.getRoot().setOnClickListener(this);
            // One badge per holder, built once with colour #FB3E3E. bind only attaches it with
            // bind(view) or calls unbind().
            badgeView = com.allenliu.badgeview.BadgeFactory.create(binding.getRoot().getContext())
                    .setBadgeBackground(Color.parseColor("#FB3E3E"))
                    .setWidthAndHeight(8, 8);
        }

        @Override
        public void setData(Object item) {
            // Casts and forwards. An item that is not a DoctorTalkMessage throws ClassCastException.
            bind((DoctorTalkMessage)item);
        }

        /**
         * The base setData receives the message first, then data binding fills the layout from
         * setMsg. The avatar is loaded with DiskCacheStrategy.RESULT, so Glide caches the
         * circle-cropped result on disk.
         */
        public void bind(DoctorTalkMessage msg) {
            super.setData(msg);
            binding.setMsg(msg);
            Glide.with(binding.getRoot().getContext()).load(msg.getAvatar())
                    .transform(new GlideCircleTransform(binding.getRoot().getContext()))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(binding.avatarIcon);

            // Holders are recycled, so the read branch must unbind; otherwise a badge left from an
            // earlier unread message would stay on this avatar.
            if (!msg.isRead()) {
                badgeView.bind(binding.avatarIcon);
            } else {
                badgeView.unbind();
            }
        }

        @Override
        public void onClick(View v) {
            // binding.getMsg() returns whatever bind last set, so a recycled holder reports its
            // current message, not the one it was built for.
            listener.onItemClick(binding.getMsg());
        }
    }

    //医生会话消息
    private class DoctorTalkHolder extends BaseViewHolder implements View.OnClickListener {

        private ViewHolderDoctorTalkMsgBinding binding;
        private BadgeView badgeView;
        private HomeCardListener listener;

        public DoctorTalkHolder(View itemView, HomeCardListener listener) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            this.listener = listener;

            // Only the main content area is clickable here, not the whole row, and onClick checks
            // for that id.
            binding.rlMajorContent.setOnClickListener(this);
            badgeView = com.allenliu.badgeview.BadgeFactory.create(binding.getRoot().getContext())
                    .setBadgeBackground(Color.parseColor("#FB3E3E"))
                    .setWidthAndHeight(8, 8);
        }

        @Override
        public void setData(Object item) {
            bind((DoctorTalkMessage)item);
        }

        /**
         * Content gets two lines when the message has neither an article nor a link, and one line
         * when either is present, which leaves room for the preview images.
         */
        public void bind(DoctorTalkMessage msg) {
            super.setData(msg);
            if(msg.getArticle() == null && msg.getLink() == null){
                binding.tvContent.setMaxLines(2);
            }else {
                // Article and link are checked separately: a message with both loads both images,
                // while one with only a link loads only ivLink.
                if (msg.getArticle() != null) {
                    Glide.with(binding.getRoot().getContext()).load(msg.getArticle().getImageUrl())
                            .into(binding.ivArticle);
                }
                if (msg.getLink() != null) {
                    Glide.with(binding.getRoot().getContext()).load(msg.getLink().getImageUrl())
                            .into(binding.ivLink);
                }
                binding.tvContent.setMaxLines(1);
            }
            // setItem runs after the max-lines choice, and the binding then fills the text from
            // the message.
            binding.setItem(msg);
            Glide.with(binding.getRoot().getContext()).load(msg.getAvatar())
                    .transform(new GlideCircleTransform(binding.getRoot().getContext()))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(binding.ivAvatarIcon);

            if (!msg.isRead()) {
                badgeView.bind(binding.ivAvatarIcon);
            } else {
                badgeView.unbind();
            }
        }

        @Override
        public void onClick(View v) {
            // Only rl_major_content has this holder as its listener, so the switch matches just
            // that one case.
            switch (v.getId()) {
                case R.id.rl_major_content:
                    listener.onItemClick(binding.getItem());
                    break;
            }
        }
    }

    //former云消息
    private class FormerMsgHolder extends BaseViewHolder implements View.OnClickListener {

        private ViewHolderHomeCloudFormerMsgBinding binding;
        private BadgeView badgeView;
        private HomeCardListener listener;

        /**
         * Built like the service holder but bound to the former-message layout, and its whole root
         * is clickable.
         */
        public FormerMsgHolder(View itemView, HomeCardListener listener) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            this.listener = listener;

            binding.getRoot().setOnClickListener(this);
            badgeView = com.allenliu.badgeview.BadgeFactory.create(binding.getRoot().getContext())
                    .setBadgeBackground(Color.parseColor("#FB3E3E"))
                    .setWidthAndHeight(8, 8);
        }

        @Override
        public void setData(Object item) {
            bind((DoctorTalkMessage)item);
        }

        public void bind(DoctorTalkMessage msg) {
            super.setData(msg);
            binding.setMsg(msg);
            Glide.with(binding.getRoot().getContext()).load(msg.getAvatar())
                    .transform(new GlideCircleTransform(binding.getRoot().getContext()))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(binding.avatarIcon);

            if (!msg.isRead()) {
                badgeView.bind(binding.avatarIcon);
            } else {
                badgeView.unbind();
            }
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(binding.getMsg());
        }
    }

    /**
     * Chooses a holder by the value getViewType returned. For example, a message of type 3
     * inflates view_holder_home_cloud_former_msg, while types 0, 1 or 4 all get the service
     * layout. Each layout is inflated against the parent without attaching to it, and every holder
     * gets the same listener.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType){
            case 2:
                holder = new DoctorTalkHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.view_holder_home_cloud_doctor_talk_msg, parent, false),listener);
                break;
            case 3:
                holder = new FormerMsgHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.view_holder_home_cloud_former_msg, parent, false),listener);
                break;
            default:
                holder = new ServiceMsgHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.view_holder_home_cloud_service_msg, parent, false),listener);
                break;
        }
        return holder;
    }

}
