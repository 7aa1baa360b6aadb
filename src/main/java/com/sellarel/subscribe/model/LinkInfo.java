/*
 * Observable, serializable holder for a link, its title and an image URL, with getters only; its
 * fields carry no SerializedName, so Gson matches them by their Java names.
 */
package com.sellarel.subscribe.model;

import android.databinding.BaseObservable;

import java.io.Serializable;

public class LinkInfo extends BaseObservable implements Identifiable<LinkInfo>, Serializable {
    private String link;
    private String title;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
