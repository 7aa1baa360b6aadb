/*
 * Mutable holder that a share fills in initData and that gets its link from the share's listener
 * when the server replies; the channel dialog is handed it. The e-mail and SMS bodies are built
 * anew on each call from the current fields, so they contain the link only after setUrl.
 */
package com.sellarel.cloud.share;

import android.graphics.Bitmap;

/**
 * What one share hands on: the web page (title, description, thumbnail, link) for WeChat, the
 * e-mail parts and the SMS text. shareFlags says which channels the chooser offers.
 */
public class ShareContent {

    /** Channel bits of shareFlags. */
    public static final int CHANNEL_WECHAT = 0x2;
    public static final int CHANNEL_MOMENTS = 0x4;
    public static final int CHANNEL_SMS_EMAIL = 0x10000000;

    private String title;
    private String description;
    private Bitmap thumbnail;
    private String url;
    private String emailSubject;
    private String emailFootTitle;
    private String emailContent;
    private String smsContent;
    /**
     * A bit set of the CHANNEL_ constants, where 0 offers no channel. For example, CHANNEL_WECHAT
     * | CHANNEL_SMS_EMAIL is 0x10000002, and hasChannel(CHANNEL_MOMENTS) on it is false.
     */
    private int shareFlags;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEmailSubject() {
        return emailSubject;
    }

    public void setEmailSubject(String emailSubject) {
        this.emailSubject = emailSubject;
    }

    public void setEmailFootTitle(String emailFootTitle) {
        this.emailFootTitle = emailFootTitle;
    }

    public void setEmailContent(String emailContent) {
        this.emailContent = emailContent;
    }

    /** The e-mail body: description, link, foot title and the closing words, one a line. */
    public String getEmailBody() {
        // Concatenation turns a missing part into the text null; with all four parts set, the
        // result is four lines with no trailing newline.
        return description + "\n" + url + "\n" + emailFootTitle + "\n" + emailContent;
    }

    public void setSmsContent(String smsContent) {
        this.smsContent = smsContent;
    }

    /** The SMS body: the text, then the link. */
    public String getSmsBody() {
        // No separator is added, so any space before the link must end smsContent, e.g. "See "
        // followed by the url.
        return smsContent + url;
    }

    public boolean hasChannel(int channel) {
        // True when any bit of channel is set, so passing several bits asks whether any one of
        // them is offered.
        return (shareFlags & channel) != 0;
    }

    public void setShareFlags(int shareFlags) {
        this.shareFlags = shareFlags;
    }
}
