/*
 * Shows one message and its replies in a single RecyclerView whose rows all come from the field
 * message. Callers start it either by id or with a MessageItem. Either way, postInitUI fetches the
 * message from ServiceApi by id, stores the result in message and refreshes the adapter, while a
 * separate request marks the message read. Until that fetch answers, the adapter reports no rows.
 * Afterwards row 0 is the message and each later row is one reply, its layout chosen by which URLs
 * the reply carries.
 */
package com.sellarel.subscribe;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sellarel.cloud.base.BasePermissionActivity;
import com.sellarel.cloud.base.StandInActivity;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.mcloud.rx.ResultDispatchSubscriber;
import com.sellarel.subscribe.api.ServiceApi;
import com.sellarel.subscribe.databinding.MessageDetailItemBinding;
import com.sellarel.subscribe.databinding.MessageDetailReplyFlowerItemBinding;
import com.sellarel.subscribe.databinding.MessageDetailReplyItemBinding;
import com.sellarel.subscribe.databinding.MessageDetailReplyLikeItemBinding;
import com.sellarel.subscribe.model.MessageItem;
import com.sellarel.widget.recyclerview.holder.BindingViewHolder;

/**
 * One message of a service, fetched from the server, with its replies below it: a reply, a like
 * (split text) or a flower (gift) row each. Opening it marks the message read on the server.
 */
public class MessageDetailActivity extends BasePermissionActivity {

    private MessageItem message;

    /**
     * Start by id: typeName goes to StandInActivity.intent, and message_id is what postInitUI
     * later fetches.
     */
    public static void start(Context context, Account account, int serviceId, int messageId, String typeName) {
        context.startActivity(StandInActivity.intent(context, MessageDetailActivity.class, typeName)
                .putExtra("account_id", account.getId()).putExtra("service_id", serviceId).putExtra("message_id", messageId));
    }

    /**
     * The passed item is not shown as it is. postInitUI only takes its message id and displays the
     * copy the server returns.
     */
    public static void start(Context context, Account account, int serviceId, MessageItem item) {
        context.startActivity(StandInActivity.intent(context, MessageDetailActivity.class, item.getTypeName())
                .putExtra("account_id", account.getId()).putExtra("service_id", serviceId).putExtra("message_item", item));
    }

    @Override
    protected void initUI() {
        String title = getIntent().getStringExtra(StandInActivity.EXTRA_TITLE);
        // With no EXTRA_TITLE string in the intent, the activity's existing title is kept.
        if (title != null) {
            setTitle(title);
        }
        setContentView(R.layout.subscribe_activity_message_detail);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_detail);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before any message is loaded, so the list starts with zero rows.
        list.setAdapter(new DetailAdapter());
    }

    @Override
    protected void postInitUI() {
        MessageItem given = (MessageItem) getIntent().getSerializableExtra("message_item");
        // message_item wins over message_id. With neither extra present, id 0 is requested.
        int messageId = given != null ? given.getMessageId() : getIntent().getIntExtra("message_id", 0);
        // An account must be signed in here, as the result of getAccount() is dereferenced
        // directly.
        String token = AccountProxy.getInstance().getAccount().getAccessToken();
        addSubscription(ServiceApi.getMessageDetail(token, getIntent().getIntExtra("service_id", 0), messageId)
                .subscribe(new ResultDispatchSubscriber<MessageItem>(this) {
                    @Override
                    public void onNext(MessageItem item) {
                        // resolveIcon runs before the item is stored, so no row is ever bound from
                        // an item that has not been through it.
                        item.resolveIcon(MessageDetailActivity.this);
                        // The adapter is not kept in a field, so the refresh goes through the list
                        // view found by id again.
                        message = item;
                        ((RecyclerView) findViewById(R.id.rv_detail)).getAdapter().notifyDataSetChanged();
                    }
                }));
        // Sent at the same time as the fetch with the same id, not after it. Its subscriber
        // overrides nothing, so the response is not used here.
        addSubscription(ServiceApi.markMessageRead(token, messageId).subscribe(new ResultDispatchSubscriber<BaseTask>(null) {
        }));
    }

    private class DetailAdapter extends RecyclerView.Adapter<BindingViewHolder<ViewDataBinding>> {

        @Override
        public int getItemCount() {
            // Example: a message with 3 replies gives 4 rows, and rows 1 to 3 show replies 0 to 2.
            // A null reply list gives just the message row.
            return message == null ? 0 : 1 + (message.getReply() == null ? 0 : message.getReply().size());
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                // The layout resource id doubles as the view type, so onCreateViewHolder can
                // inflate it directly.
                return R.layout.message_detail_item;
            }
            MessageItem.ReplyItem reply = message.getReply().get(position - 1);
            // A gift URL takes precedence: a reply with both a gift and a like URL is shown as a
            // flower row.
            if (!TextUtils.isEmpty(reply.getGiftUrl())) {
                return R.layout.message_detail_reply_flower_item;
            }
            return TextUtils.isEmpty(reply.getLikeUrl()) ? R.layout.message_detail_reply_item : R.layout.message_detail_reply_like_item;
        }

        @Override
        public BindingViewHolder<ViewDataBinding> onCreateViewHolder(ViewGroup parent, int layout) {
            return new BindingViewHolder<>(DataBindingUtil.<ViewDataBinding>inflate(LayoutInflater.from(parent.getContext()), layout, parent, false));
        }

        @Override
        public void onBindViewHolder(BindingViewHolder<ViewDataBinding> holder, int position) {
            // The binding class follows from the layout chosen in getItemViewType. Any binding
            // that is not one of the first three is cast as a plain reply binding.
            if (holder.getBinding() instanceof MessageDetailItemBinding) {
                ((MessageDetailItemBinding) holder.getBinding()).setItem(message);
            } else if (holder.getBinding() instanceof MessageDetailReplyFlowerItemBinding) {
                ((MessageDetailReplyFlowerItemBinding) holder.getBinding()).setFlower(message.getReply().get(position - 1));
            } else if (holder.getBinding() instanceof MessageDetailReplyLikeItemBinding) {
                ((MessageDetailReplyLikeItemBinding) holder.getBinding()).setItem(message.getReply().get(position - 1));
            } else {
                ((MessageDetailReplyItemBinding) holder.getBinding()).setItem(message.getReply().get(position - 1));
            }
            // Applies the new variables in this pass, so a recycled row does not show its previous
            // item's values.
            holder.getBinding().executePendingBindings();
        }
    }
}
