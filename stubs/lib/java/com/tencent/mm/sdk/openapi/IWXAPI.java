// Stand-in (stubs/lib): the WeChat SDK, which is not rebuilt. Only the members the app calls.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * The app's link to WeChat.
 */
public interface IWXAPI {

    /** Hands a request to WeChat; false if it could not be sent. */
    boolean sendReq(BaseReq req);

    /** Reads what WeChat delivered in intent and tells handler; false if the intent holds nothing. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
