/*
 * Extends BaseTask with one comment string, which Gson fills from the comment key.
 */
package com.sellarel.subscribe.model;

import com.google.gson.annotations.SerializedName;
import com.sellarel.framework.task.BaseTask;

public class CommentResult extends BaseTask {
    @SerializedName("comment")
    protected String comment;

    public String getComment() {
        return comment;
    }
}
