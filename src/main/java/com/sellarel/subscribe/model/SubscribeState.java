/*
 * Observable holder for a subscription summary bound to views: unread count, title, subtitle,
 * status and remark. Every setter except setRemark fires its own SubscribeEvents id; remark has
 * neither an event nor a getter. setSubtitle also prints the new value to standard output.
 */
package com.sellarel.subscribe.model;

import android.databinding.BaseObservable;

import com.sellarel.subscribe.SubscribeEvents;

import java.io.Serializable;

public class SubscribeState extends BaseObservable implements Serializable {
    private int unreadCount;
    private String title;
    private String subtitle;
    private String status;
    private String remark;

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        notifyPropertyChanged(SubscribeEvents.UNREAD_COUNT);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(SubscribeEvents.TITLE);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        System.out.println(">>>" + subtitle);
        notifyPropertyChanged(SubscribeEvents.SUBTITLE);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(SubscribeEvents.STATUS);
    }

    /**
     * Stores the value without notifying, so bound views are not refreshed by this call.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
