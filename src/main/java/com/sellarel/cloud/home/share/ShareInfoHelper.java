/*
 * Copies share fields out of a page's JSON reply into a caller-owned ShareInfo.
 */
package com.sellarel.cloud.home.share;

import android.app.Activity;

import com.sellarel.cloud.measure.bloodsugar.share.external.ArticleShare;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the share info that a web page hands over as JSON
 * ({"title", "description", "url", "image"}).
 */
public class ShareInfoHelper {

    /** Fills shareInfo from json; a reply that is not a JSON object leaves it as it was. */
    public static void setupShare(String json, Activity activity, ArticleShare.ShareInfo shareInfo) {
        try {
            // Only this constructor can throw, so either all four fields are updated or none is.
            JSONObject info = new JSONObject(json);
            // optString keeps the current value when a key is missing; for example, {"title":"A"}
            // changes only the title.
            shareInfo.title = info.optString("title", shareInfo.title);
            shareInfo.description = info.optString("description", shareInfo.description);
            shareInfo.url = info.optString("url", shareInfo.url);
            shareInfo.imageUrl = info.optString("image", shareInfo.imageUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
