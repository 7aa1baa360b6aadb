// Stand-in (stubs/lib): the WeChat app behind the WeChat SDK, which is not rebuilt.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WeChat app. A request sent to it is kept in sent() and, as WeChat does,
 * answered by starting the app's wxapi.WXEntryActivity with the result in the intent: a share
 * comes back as sent (ERR_OK). handleIntent reads such an intent: command type 4 is WeChat's
 * show-message request, any other type an answer. Without extras it is a pay answer (type 5)
 * that ended unpaid (ERR_USER_CANCEL); only an intent that a test makes can carry another result.
 */
public class WXApiStandIn implements IWXAPI {

    static final String EXTRA_TYPE = "_wxapi_command_type";
    static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
    static final String EXTRA_DESCRIPTION = "_wxobject_description";
    static final String EXTRA_EXT_INFO = "_wxappextendobject_extInfo";
    static final String EXTRA_FILE_PATH = "_wxappextendobject_filePath";

    private static final List<BaseReq> sent = new ArrayList<>();

    private final Context context;

    WXApiStandIn(Context context) {
        this.context = context;
    }

    /** What the app has sent to WeChat so far, oldest first. */
    public static synchronized List<BaseReq> sent() {
        return new ArrayList<>(sent);
    }

    /**
     * This answers at once with ERR_OK by starting the entry activity, and refuses only when the
     * app has no WXEntryActivity. The SDK's sendReq instead returns false when checkArgs rejects
     * the request, and WeChat answers only after the user acts.
     */
    @Override
    public boolean sendReq(BaseReq req) {
        ComponentName entry = entryActivity();
        if (entry == null) {
            return false;
        }
        synchronized (WXApiStandIn.class) {
            sent.add(req);
        }
        Intent intent = new Intent().setComponent(entry).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_TYPE, req.getType())
                .putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK)
                .putExtra(EXTRA_TRANSACTION, req.transaction);
        context.startActivity(intent);
        return true;
    }

    /** The app's activity that WeChat calls back: <any package>.wxapi.WXEntryActivity. */
    private ComponentName entryActivity() {
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo activity : activities) {
                if (activity.name.endsWith(".wxapi.WXEntryActivity")) {
                    return new ComponentName(context.getPackageName(), activity.name);
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

    /**
     * This takes any non-null intent and builds a plain BaseResp of the given type. The SDK
     * instead checks that the intent came from WeChat and builds the Resp subclass for that
     * command.
     */
    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null) {
            return false;
        }
        final int type = intent.getIntExtra(EXTRA_TYPE, 5);
        if (type == 4) {
            WXAppExtendObject object = new WXAppExtendObject();
            object.extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
            object.filePath = intent.getStringExtra(EXTRA_FILE_PATH);
            ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
            req.message = new WXMediaMessage(object);
            req.message.description = intent.getStringExtra(EXTRA_DESCRIPTION);
            handler.onReq(req);
            return true;
        }
        BaseResp resp = new BaseResp() {
            @Override
            public int getType() {
                return type;
            }
        };
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
        resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        handler.onResp(resp);
        return true;
    }
}
