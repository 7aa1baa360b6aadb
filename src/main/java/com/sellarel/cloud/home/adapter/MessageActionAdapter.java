/*
 * Binds CloudMessage items into the message-center row layout given to the constructor. Each row's
 * image is loaded from the message's image URL with Glide, the binding receives the message, and
 * getClickableIds hands the base adapter the ids of the reject and agree views.
 */
package com.sellarel.cloud.home.adapter;

import com.bumptech.glide.Glide;
import com.sellarel.cloud.home.model.CloudMessage;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.mcloud.kidney.binding.MessageCenterItemBinding;
import com.sellarel.widget.recyclerview.BaseRecyclerAdapter;
import com.sellarel.widget.recyclerview.holder.BindingViewHolder;

public class MessageActionAdapter extends BaseRecyclerAdapter<CloudMessage,MessageCenterItemBinding> {

    public MessageActionAdapter(int resId) {
        super(resId);
    }

    @Override
    public void bindItem(BindingViewHolder<MessageCenterItemBinding> holder, MessageCenterItemBinding viewBinding, CloudMessage item) {
        Glide.with(viewBinding.getRoot().getContext()).load(item.getImageUrl()).into(viewBinding.rivImg);
        viewBinding.setItem(item);
    }

    @Override
    public int[] getClickableIds() {
        return new int[]{R.id.tv_msg_reject,R.id.tv_msg_agree};
    }

}
