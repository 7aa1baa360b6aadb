// Stand-in (stubs/lib): the WeChat SDK, which is not rebuilt. Only the members the app calls.
package com.tencent.mm.sdk.modelmsg;

/**
 * App data carried by a message that WeChat hands to the app.
 */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
    /**
     * The SDK's object also carries fileData; this one holds no file bytes.
     */
    public String filePath;
}
