/*
 * Receives callbacks from the WeChat SDK: the activity hands its launch intent, and any later
 * intent, to the API handle, and the SDK calls onReq or onResp. A request is logged if it is a
 * show-message request, and the activity then finishes. A response is logged and becomes a
 * WXResultEvent posted on EventBus. For the OK and denied codes a share dialog is shown and the
 * activity finishes only when that dialog is dismissed; for other codes it finishes at once.
 */
package com.sellarel.mcloud.youthsing.wxapi;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.sellarel.cloud.share.ShareDialogs;
import com.sellarel.framework.AppLog;
import com.sellarel.mcloud.event.WXResultEvent;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends FragmentActivity implements IWXAPIEventHandler {

    public static final String TAG = WXEntryActivity.class.getSimpleName();
    private IWXAPI api;
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent consistent with the intent being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            case 4: // show message from WeChat
                logRequest((ShowMessageFromWX.Req) req);
                break;
            // Other request types are not logged, but the activity still finishes.
            default:
                break;
        }
        finish();
    }


    @Override
    public void onResp(BaseResp resp) {
        AppLog.error(TAG, ">>>#WXResponse---errorCode" + resp.errCode + "--errorMsg:" + resp.errStr);
        // Below Honeycomb the response is not dispatched: no event is posted and the activity
        // simply closes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            finish();
        } else {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    // The dialog field is assigned only in the denied and OK cases; the check
                    // after the switch depends on this to delay finishing.
                    dialog = ShareDialogs.showShareDialog(this, 1,
                            true);
                    EventBus.getDefault().post(new WXResultEvent(WXResultEvent.Status.Denied));
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    dialog = ShareDialogs.showShareDialog(this, 1,
                            true);
                    EventBus.getDefault().post(new WXResultEvent(WXResultEvent.Status.OK));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    EventBus.getDefault().post(new WXResultEvent(WXResultEvent.Status.Canceled));
                    finish();
                default:
                    finish();
                    break;
            }
            // Finishing waits for the dismiss so the dialog stays visible while the activity is
            // open.
            if (dialog != null) {
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        WXEntryActivity.this.finish();
                    }
                });
            }
        }
    }

    private void logRequest(ShowMessageFromWX.Req req) {
        WXMediaMessage message = req.message;
        // The cast expects the message's media object to be an app-extend object.
        WXAppExtendObject extendObject = (WXAppExtendObject) message.mediaObject;
        StringBuilder sb = new StringBuilder();
        sb.append(">>>#WXRequest:");
        sb.append("description: " + message.description);
        sb.append("\n");
        sb.append("extInfo: " + extendObject.extInfo);
        sb.append("\n");
        sb.append("filePath: " + extendObject.filePath);
        AppLog.error(TAG, sb.toString());
    }
}
