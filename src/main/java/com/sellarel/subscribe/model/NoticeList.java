/*
 * Gson model whose notices array becomes a list of Notice; the getter returns null when the key is
 * absent.
 */
package com.sellarel.subscribe.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NoticeList implements Serializable {
    @SerializedName("notices")
    private List<Notice> notices;

    public List<Notice> getNotices() {
        return notices;
    }
}
