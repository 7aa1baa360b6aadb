/*
 * Gson fills items from the "items" key. getItems returns that very list, which is null when the
 * key is absent, so callers must handle null as well as empty.
 */
package com.sellarel.cloud.measure.extraneal.model;

import com.google.gson.annotations.SerializedName;
import com.sellarel.cloud.measure.extraneal.bean.ExtranealRecipeItem;

import java.util.List;

/**
 * The account's peritoneal-dialysis plan; it may have no recipe items yet.
 */
public class ExtranealPlan {
    @SerializedName("items")
    private List<ExtranealRecipeItem> items;

    public List<ExtranealRecipeItem> getItems() {
        return items;
    }
}
