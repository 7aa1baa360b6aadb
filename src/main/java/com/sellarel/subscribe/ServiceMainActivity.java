/*
 * Lists one service's messages, fetched from ServiceApi by the service id of the ServiceInfo in
 * the intent. load is run once after the UI is built and again on every pull-down. Each answer
 * replaces the shared messages list, updates the empty hint and refreshes the adapter. Rows use a
 * broadcast or alert layout by message type. Tapping a row opens MessageDetailActivity with that
 * row's item.
 */
package com.sellarel.subscribe;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellarel.cloud.base.BasePermissionActivity;
import com.sellarel.cloud.base.StandInActivity;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.mcloud.rx.ResultDispatchSubscriber;
import com.sellarel.subscribe.api.ServiceApi;
import com.sellarel.subscribe.databinding.MessageContainerBinding;
import com.sellarel.subscribe.databinding.MessageListItemAlertBinding;
import com.sellarel.subscribe.databinding.MessageListItemBroadcastBinding;
import com.sellarel.subscribe.model.MessageItem;
import com.sellarel.widget.recyclerview.holder.BindingViewHolder;
import com.sellarel.subscribe.model.ServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A service's messages from the server, newest first: broadcasts (type 7) as broadcast rows, the
 * others as alert rows with their state badge. Pulling down reloads; a row opens its detail.
 */
public class ServiceMainActivity extends BasePermissionActivity {

    /**
     * A msgType equal to this picks the broadcast row layout, and every other value gets the alert
     * row.
     */
    private static final int TYPE_BROADCAST = 7;

    private MessageContainerBinding binding;
    /**
     * Read from the intent in initUI and required there: a missing "service" extra makes setTitle
     * throw.
     */
    private ServiceInfo service;
    /**
     * Owned by the activity and read directly by the adapter. load refills this same instance
     * rather than replacing it, so the adapter always sees the current data.
     */
    private final List<MessageItem> messages = new ArrayList<>();

    public static void start(Context context, Account account, ServiceInfo service) {
        // Starts on tab 0.
        start(context, account, service, 0);
    }

    public static void start(Context context, Account account, ServiceInfo service, int tab) {
        context.startActivity(StandInActivity.intent(context, ServiceMainActivity.class, service.getTitle())
                .putExtra("account_id", account.getId()).putExtra("service", service).putExtra("tab", tab));
    }

    @Override
    protected void initUI() {
        service = (ServiceInfo) getIntent().getSerializableExtra("service");
        setTitle(service.getTitle());
        binding = DataBindingUtil.setContentView(this, R.layout.message_container);
        // The refreshable wrapper holds the RecyclerView. The list setup goes to the inner view,
        // while refresh callbacks and the spinner stay on the wrapper.
        RecyclerView list = binding.messageList.getRefreshableView();
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MessageAdapter());
        binding.messageList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });
    }

    @Override
    protected void postInitUI() {
        // First load runs only after initUI has set binding and the adapter, which onNext relies
        // on.
        load();
    }

    private void load() {
        // Each call adds a new subscription. If refreshes overlap, each answer clears and refills
        // the list, so the last one to arrive is what stays shown.
        addSubscription(ServiceApi.getServiceMessages(AccountProxy.getInstance().getAccount().getAccessToken(), service.getServiceId())
                .subscribe(new ResultDispatchSubscriber<List<MessageItem>>(this) {
                    @Override
                    public void onNext(List<MessageItem> items) {
                        messages.clear();
                        messages.addAll(items);
                        // The empty-list string shows only when the server returns no messages,
                        // and is cleared otherwise.
                        binding.hint.setText(items.isEmpty() ? getString(R.string.message_list_empty) : "");
                        binding.messageList.getRefreshableView().getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The refresh spinner is stopped on both completion and error, after the
                        // base subscriber's own handling.
                        binding.messageList.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        binding.messageList.setRefreshing(false);
                    }
                }));
    }

    private class MessageAdapter extends RecyclerView.Adapter<BindingViewHolder<ViewDataBinding>> {

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The layout resource id is the view type, so onCreateViewHolder inflates it directly.
            return messages.get(position).getMsgType() == TYPE_BROADCAST ? R.layout.message_list_item_broad_cast : R.layout.message_list_item_alert;
        }

        @Override
        public BindingViewHolder<ViewDataBinding> onCreateViewHolder(ViewGroup parent, int layout) {
            return new BindingViewHolder<>(DataBindingUtil.<ViewDataBinding>inflate(LayoutInflater.from(parent.getContext()), layout, parent, false));
        }

        @Override
        public void onBindViewHolder(BindingViewHolder<ViewDataBinding> holder, int position) {
            // Final so the click listener keeps the item this row was bound to.
            final MessageItem item = messages.get(position);
            if (holder.getBinding() instanceof MessageListItemBroadcastBinding) {
                ((MessageListItemBroadcastBinding) holder.getBinding()).setItem(item);
            } else {
                ((MessageListItemAlertBinding) holder.getBinding()).setItem(item);
            }
            holder.getBinding().executePendingBindings();
            // Set again on every bind, so a recycled row opens its current item rather than an
            // earlier one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the item itself. MessageDetailActivity uses only its id and type name
                    // and fetches the full message again.
                    MessageDetailActivity.start(ServiceMainActivity.this, AccountProxy.getInstance().getAccount(), service.getServiceId(), item);
                }
            });
        }
    }
}
