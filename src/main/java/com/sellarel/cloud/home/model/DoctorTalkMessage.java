/*
 * Gson and Serializable model of one home card. Only status is mutable: setStatus stores the value
 * and notifies registered property listeners with STATUS. getInvitationId and getServiceId return
 * the same fields as getSubId and getTargetId. Serializing needs Doctor, Subscription and LinkInfo
 * to be Serializable as well. BaseObservable's state, including its listeners, is not written.
 */
package com.sellarel.cloud.home.model;

import android.databinding.BaseObservable;

import com.sellarel.subscribe.model.Doctor;
import com.sellarel.subscribe.model.LinkInfo;
import com.sellarel.subscribe.model.Subscription;

import java.io.Serializable;

/**
 * One card of the home message list: a service message (type 1), a doctor talk (type 2) or a
 * former message (type 3). Fields keep Gson's default names. An invitation card carries its
 * invitation as subId and its service as targetId.
 */
public class DoctorTalkMessage extends BaseObservable implements Serializable {
    /**
     * Property id raised by setStatus; ActivityDoctorInvitationBinding listens for it.
     */
    public static final int STATUS = 1;

    /**
     * Missing JSON fields leave ints at 0 and booleans false, so 0 cannot be told from an absent
     * value.
     */
    private int type;
    private int actionType;
    private int targetId;
    private int subId;
    private int status;
    private boolean read;
    private String url;
    private String title;
    private String avatar;
    private String name;
    private String time;
    private String content;
    private String remark;
    private String huanXinTopic;
    private String from;
    /**
     * Nested objects stay null when the reply omits them.
     */
    private Doctor doctor;
    private Subscription subscription;
    private LinkInfo article;
    private LinkInfo link;

    public int getType() {
        return type;
    }

    public int getActionType() {
        return actionType;
    }

    public int getTargetId() {
        return targetId;
    }

    public int getSubId() {
        return subId;
    }

    /**
     * A card with subId 15 returns 15 here and from getSubId.
     */
    public int getInvitationId() {
        return subId;
    }

    public int getServiceId() {
        return targetId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Sets the value before notifying, so a listener reading getStatus sees the new value.
     */
    public void setStatus(int status) {
        this.status = status;
        notifyPropertyChanged(STATUS);
    }

    public boolean isRead() {
        return read;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    /**
     * HTML.
     */
    public String getContent() {
        return content;
    }

    /**
     * HTML.
     */
    public String getRemark() {
        return remark;
    }

    public String getHuanXinTopic() {
        return huanXinTopic;
    }

    public String getFrom() {
        return from;
    }

    public Doctor getDoctor() {
        return doctor;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public LinkInfo getArticle() {
        return article;
    }

    public LinkInfo getLink() {
        return link;
    }
}
