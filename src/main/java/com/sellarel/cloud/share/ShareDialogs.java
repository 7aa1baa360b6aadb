/*
 * Builds the app's share dialogs. showChannelDialog fills a custom layout with the shared page's
 * title, description and thumbnail. It shows only the channel buttons that the ShareContent flags
 * allow and sends every click through one listener: WeChat chat and Moments go to sendToWeChat as
 * a webpage message, and SMS and email go to open as SENDTO intents. Each dialog is shown before
 * it is returned, so a caller keeps it only to dismiss it later.
 */
package com.sellarel.cloud.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellarel.framework.util.ToastUtil;
import com.sellarel.mcloud.kidney.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The share dialogs: the channel chooser of a share, and the note shown on coming back from
 * WeChat.
 */
public class ShareDialogs {

    /** The app's id with WeChat, as the WeChat entry activities register it. */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Shows the dialog of the given kind and returns it; kind 1, the only one the app shows, says
     * that the user came back from WeChat.
     */
    public static Dialog showShareDialog(Activity activity, int kind, boolean cancelable) {
        // The OK button's null listener just closes the dialog. The cancelable flag decides
        // whether the back key and an outside touch may close it too.
        Dialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.share_back_from_wechat)
                .setPositiveButton(R.string.share_ok, null)
                .setCancelable(cancelable)
                .create();
        dialog.show();
        return dialog;
    }

    /** Shows the page, its thumbnail and the channels that the content's flags allow. */
    public static Dialog showChannelDialog(final Context context, final ShareContent content) {
        final Dialog dialog = new Dialog(context);
        // The view is inflated with no parent because setContentView below gives it the dialog as
        // its parent.
        View view = LayoutInflater.from(context).inflate(R.layout.share_dialog, null);
        ((TextView) view.findViewById(R.id.share_title)).setText(content.getTitle());
        ((TextView) view.findViewById(R.id.share_description)).setText(content.getDescription());
        ImageView thumbnail = (ImageView) view.findViewById(R.id.share_thumbnail);
        // Without a thumbnail, the image view is removed from the layout instead of leaving an
        // empty gap.
        if (content.getThumbnail() != null) {
            thumbnail.setImageBitmap(content.getThumbnail());
        } else {
            thumbnail.setVisibility(View.GONE);
        }
        View.OnClickListener onChannel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before any branch runs, so the cancel button, which
                // matches no branch, only closes it.
                dialog.dismiss();
                int id = v.getId();
                // Chat and Moments share one path and differ only in the scene: WXSceneSession
                // sends to a chat, and WXSceneTimeline posts to Moments.
                if (id == R.id.share_wechat || id == R.id.share_moments) {
                    sendToWeChat(context, content, id == R.id.share_wechat
                            ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
                } else if (id == R.id.share_sms) {
                    // SENDTO with a bare smsto: or mailto: URI lets only SMS or mail apps answer,
                    // and no recipient is filled in.
                    open(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
                            .putExtra("sms_body", content.getSmsBody()));
                } else if (id == R.id.share_email) {
                    open(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                            .putExtra(Intent.EXTRA_SUBJECT, content.getEmailSubject())
                            .putExtra(Intent.EXTRA_TEXT, content.getEmailBody()));
                }
            }
        };
        channel(view, R.id.share_wechat, content.hasChannel(ShareContent.CHANNEL_WECHAT), onChannel);
        channel(view, R.id.share_moments, content.hasChannel(ShareContent.CHANNEL_MOMENTS), onChannel);
        // SMS and email share one flag, so both buttons show or hide together. Cancel is always
        // shown.
        channel(view, R.id.share_sms, content.hasChannel(ShareContent.CHANNEL_SMS_EMAIL), onChannel);
        channel(view, R.id.share_email, content.hasChannel(ShareContent.CHANNEL_SMS_EMAIL), onChannel);
        channel(view, R.id.share_cancel, true, onChannel);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Hidden buttons still get the listener; only their visibility depends on the flag.
     */
    private static void channel(View view, int id, boolean offered, View.OnClickListener listener) {
        View button = view.findViewById(id);
        button.setVisibility(offered ? View.VISIBLE : View.GONE);
        button.setOnClickListener(listener);
    }

    private static void sendToWeChat(Context context, ShareContent content, int scene) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(content.getUrl()));
        message.title = content.getTitle();
        message.description = content.getDescription();
        if (content.getThumbnail() != null) {
            message.setThumbImage(content.getThumbnail());
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond suffix gives requests made at different moments different transaction
        // tags.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // A new API object is made for each share. A false return from sendReq, as when WeChat
        // cannot take the request, shows the no-WeChat toast.
        if (!WXAPIFactory.createWXAPI(context, WX_APP_ID).sendReq(req)) {
            ToastUtil.show(context, context.getString(R.string.share_no_wechat));
        }
    }

    /**
     * When no app can take the intent, a toast is shown instead of letting
     * ActivityNotFoundException end the app.
     */
    private static void open(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(context, context.getString(R.string.share_no_app));
        }
    }
}
