// Stand-in (stubs/lib): the WeChat SDK, which is not rebuilt. Only the members the app calls.
package com.tencent.mm.sdk.modelbase;

/**
 * WeChat's answer to a request: its command type and how it ended.
 */
public abstract class BaseResp {

    /**
     * This stub has fewer codes than the SDK, which also has ERR_SENT_FAILED (-3) and
     * ERR_UNSUPPORT (-5).
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();
}
