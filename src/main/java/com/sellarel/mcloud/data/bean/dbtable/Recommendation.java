package com.sellarel.mcloud.data.bean.dbtable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A recommendation: a group (its type name, its "more" page and its entries, kept as JSON in
 * more) or one entry of a group (image, title, note and page).
 */
public class Recommendation {
    private String typename;
    private String more_url;
    private String more;
    private String image;
    private String title;
    private String note;
    private String url;

    public String getTypename() {
        return typename;
    }

    public String getMore_url() {
        return more_url;
    }

    /** The group's entries, or null when it has none. */
    public List<Recommendation> parseMore() {
        return more == null ? null : new Gson().<List<Recommendation>>fromJson(more, new TypeToken<List<Recommendation>>() {
        }.getType());
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public String getUrl() {
        return url;
    }
}
