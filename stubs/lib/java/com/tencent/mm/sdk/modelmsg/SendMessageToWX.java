// Stand-in (stubs/lib): the WeChat SDK, which is not rebuilt. Only the members the app calls.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * The app sends a message to a WeChat chat or to Moments (command type 2).
 */
public class SendMessageToWX {

    /**
     * Unlike the SDK's Req, this one has no checkArgs on its message and no WXSceneFavorite (2)
     * scene.
     */
    public static class Req extends BaseReq {

        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return 2;
        }
    }
}
