/*
 * Receives WeChat payment results: it shows a layout, passes the launch intent and any later
 * intent to the SDK, and posts each payment response as a PayResult on EventBus before finishing.
 * Requests and non-payment responses are ignored and do not close the activity.
 */
package com.sellarel.mcloud.youthsing.wxapi;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sellarel.mcloud.event.PayResult;
import com.sellarel.mcloud.youthsing.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests are ignored and finish is not called, so the activity stays open.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @TargetApi(17)
    @Override
    public void onResp(BaseResp resp) {
        Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
        // Only type 5 is handled; any other response type leaves the activity open.
        if (resp.getType() == 5) { // pay response
            // Codes posted: 0 for success and -2 for cancel; -1 covers both the communication
            // error and any unlisted code, so subscribers cannot tell those two apart.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    EventBus.getDefault().post(new PayResult().setCode(0).setMessage("支付成功"));
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    EventBus.getDefault().post(new PayResult().setCode(-1).setMessage("支付失败"));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    EventBus.getDefault().post(new PayResult().setCode(-2).setMessage("支付取消"));
                    break;
                default:
                    EventBus.getDefault().post(new PayResult().setCode(-1).setMessage("支付失败"));
                    break;
            }
            finish();
        }
    }

}
