/*
 * The constructor reads the current account and then calls initData, so a subclass's initData runs
 * before that subclass's own field initializers and constructor body. taskListener ignores any
 * message id but 0, and does nothing while shareContent is null. Otherwise it stores the link and,
 * depending on the consult flag, opens the doctor service screen or the channel dialog.
 */
package com.sellarel.cloud.share;

import android.content.Context;
import android.os.Bundle;

import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.share.request.ShareResult;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.task.TaskCallback;
import com.sellarel.subscribe.ServiceActivity;

/**
 * A share of the current account's data. The constructor builds shareContent (initData). share()
 * in a subclass asks the server for the link, with taskListener as its listener, and then calls
 * super.share(). When the link arrives the channel chooser opens; after consultDoctor() the link
 * goes to the doctor service screen instead. Without content nothing opens.
 */
public abstract class AbstractCloudShare {

    protected Context context;
    protected Account account;
    protected ShareContent shareContent;
    /**
     * Read only when the link arrives, so whichever value was set last before then decides where
     * the link goes.
     */
    private boolean consult;

    protected TaskCallback taskListener = new TaskCallback() {
        @Override
        public void onComplete(int messageId, Object result) {
            // Only message id 0 carries a link; its result is then cast to ShareResult.
            if (messageId != 0 || shareContent == null) {
                return;
            }
            ShareResult link = (ShareResult) result;
            shareContent.setUrl(link.url);
            if (consult) {
                // The bundle carries the link, its data id and a type of 1 under
                // ServiceActivity.KEY_TYPE.
                Bundle bundle = new Bundle();
                bundle.putString("url", link.url);
                bundle.putString("dataid", link.dataId);
                bundle.putInt(ServiceActivity.KEY_TYPE, 1);
                ServiceActivity.start(context, bundle);
            } else {
                ShareDialogs.showChannelDialog(context, shareContent);
            }
        }
    };

    protected AbstractCloudShare(Context context) {
        this.context = context;
        this.account = AccountProxy.getInstance().getAccount();
        initData();
    }

    /** Builds shareContent from what the screen stored in TemporaryData. */
    protected void initData() {
    }

    /** The link that was asked for opens the channel chooser. */
    public void share() {
        // Subclasses start their request and then call this, so the flag is reset on every plain
        // share.
        consult = false;
    }

    /** Asks for the link as share() does and hands it to the doctor service screen. */
    public void consultDoctor() {
        // Order matters: share() resets consult to false, so the flag is set only after share()
        // returns.
        share();
        consult = true;
    }
}
