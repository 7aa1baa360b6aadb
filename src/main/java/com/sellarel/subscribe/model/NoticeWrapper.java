/*
 * Gson model holding one Notice from the notice key, in a package-private field.
 */
package com.sellarel.subscribe.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NoticeWrapper implements Serializable{
    @SerializedName("notice")
    Notice notice;

    public Notice getNotice() {
        return notice;
    }
}
