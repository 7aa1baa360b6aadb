/*
 * Gson model that adds an at_comments array, read as AtComment objects, to whatever ListResponse
 * already maps.
 */
package com.sellarel.subscribe.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AtCommentList extends ListResponse implements Serializable {
    @SerializedName("at_comments")
    private List<AtComment> atComments;

    public List<AtComment> getAtComments() {
        return atComments;
    }
}
