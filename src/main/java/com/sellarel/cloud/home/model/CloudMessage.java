/*
 * Gson model of a message-centre entry. It has getters only, so its fields are filled by
 * deserialization. Only messageid is renamed; the other fields use their own names as JSON keys.
 */
package com.sellarel.cloud.home.model;

import android.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the message centre. Type 5 is an invitation whose status is 0 pending, 1 agreed,
 * anything else rejected.
 */
public class CloudMessage extends BaseObservable {
    @SerializedName("messageid")
    private int messageId;
    private String imageUrl;
    /**
     * Boxed, so a reply without status or type leaves null, and unboxing such a value throws.
     */
    private Integer status;
    private Integer type;
    private String content;
    private String title;
    private boolean read;
    private Attachment file;

    public int getMessageId() {
        return messageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRead() {
        return read;
    }

    public Attachment getFile() {
        return file;
    }

    /**
     * Nested attachment carrying only a time string.
     */
    public static class Attachment extends BaseObservable {
        private String time;

        public String getTime() {
            return time;
        }
    }
}
