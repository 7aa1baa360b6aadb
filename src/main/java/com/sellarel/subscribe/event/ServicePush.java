/*
 * Gson parses the content into a throwaway instance, and the constructor copies its fields onto
 * this one, so the object the caller builds holds the parsed values. The getters return those
 * values unchanged.
 */
package com.sellarel.subscribe.event;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * The service part of a push, parsed from the push's JSON content. It is also posted as an event
 * when a service push arrives.
 */
public class ServicePush {
    /**
     * The serialized names are the JSON keys. The class has no no-argument constructor, so a key
     * missing from the content leaves its field at 0, null or false.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("serviceid")
    private int serviceId;
    @SerializedName("title")
    private String title;
    @SerializedName("extra")
    private String extra;
    @SerializedName("messageid")
    private int messageId;
    @SerializedName("messagetype")
    private String messageType;
    @SerializedName("live")
    private boolean live;

    public ServicePush(String content) {
        // Null or empty content makes fromJson return null. Malformed content throws a
        // JsonSyntaxException, which is a RuntimeException and is printed and swallowed. In all
        // three cases every field keeps its default.
        ServicePush parsed = null;
        try {
            parsed = new Gson().fromJson(content, ServicePush.class);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (parsed != null) {
            type = parsed.type;
            serviceId = parsed.serviceId;
            title = parsed.title;
            extra = parsed.extra;
            messageId = parsed.messageId;
            messageType = parsed.messageType;
            live = parsed.live;
        }
    }

    public int getType() {
        return type;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getTitle() {
        return title;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * A push names a message to show only when it carries a message id.
     */
    public boolean hasDetail() {
        // For example, content without "messageid" leaves messageId at 0, so this returns false.
        return messageId != 0;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public boolean isLive() {
        return live;
    }
}
