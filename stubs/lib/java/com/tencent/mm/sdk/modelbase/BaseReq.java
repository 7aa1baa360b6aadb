// Stand-in (stubs/lib): the WeChat SDK, which is not rebuilt. Only the members the app calls.
package com.tencent.mm.sdk.modelbase;

/**
 * A request between the app and WeChat.
 */
public abstract class BaseReq {

    public String transaction;

    /**
     * Unlike the WeChat SDK's BaseReq, there is no checkArgs here, so nothing turns away a
     * malformed request before it is sent.
     */
    public abstract int getType();
}
