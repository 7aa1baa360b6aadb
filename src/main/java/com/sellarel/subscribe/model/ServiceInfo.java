/*
 * Models one subscribable service read by Gson from JSON and exposed to Android data binding; a
 * few of its setters fire SubscribeEvents ids. Flags arrive as strings ("Y"/"N" or "1") or as an
 * int for join_verification, and getters turn them into booleans, while several string getters
 * replace null with "". Subscription is held twice: as the JSON string subscribedFlag and as the
 * transient boolean subscribed, which setSubscribedFlag and refreshSubscribed bring back into
 * step. getIntroduction joins description and specialty into one text, and clone gives a shallow
 * copy.
 */
package com.sellarel.subscribe.model;

import android.databinding.BaseObservable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.sellarel.framework.util.StringUtils;
import com.sellarel.subscribe.SubscribeEvents;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceInfo extends BaseObservable implements Serializable, Cloneable {
    /**
     * One entry of the free array, with public name and tip fields.
     */
    public static class ServiceFreeItem implements Serializable {
        @SerializedName("name")
        public String name;
        @SerializedName("tip")
        public String tip;
    }

    @SerializedName("bannerImage")
    private String bannerImage;
    public String getBannerImage() {
        return bannerImage;
    }

    /**
     * Compared case-sensitively in isCommon, unlike applying and messageExist, which ignore case.
     */
    @SerializedName("is_common")
    private String common;

    //是否申请中 Y 或 N
    @SerializedName("applying")
    private String applying = "N";
    //是否拇指标记（相当于心）,1或0
    @SerializedName("isdigest")
    private String digest;

    //是否常用服务
    public boolean isCommon() {
        // Only an exact "Y" counts; null or "y" read false.
        return "Y".equals(common);
    }

    public void setCommon(String common) {
        this.common = common;
    }

    /**
     * 医生教育和执业背景
     */
    @SerializedName("doctor")
    private List<Doctor> doctors = new ArrayList<>();


    // 委托医院和科室
    @SerializedName("owner_department")
    private String ownerDepartment;

    public String getOwnerDepartment() {
        // Null becomes "", as in getOwnerHospital.
        return ownerDepartment == null ? "" : ownerDepartment;

    }

    @SerializedName("owner_hospital")
    private String ownerHospital;

    @SerializedName("suspend")
    private String suspend;
    @SerializedName("suspend_desc")
    private String suspendDesc;
    /**
     * Boxed, so a missing key stays null; getSuspendTime reads that as 0.
     */
    @SerializedName("suspend_time")
    private Long suspendTime;

    public boolean isSuspended() {
        return TextUtils.equals("Y", suspend);
    }

    public String getSuspendDesc() {
        return suspendDesc;
    }

    public long getSuspendTime() {
        return suspendTime == null ? 0 : suspendTime;
    }

    public String getOwnerHospital() {
        return ownerHospital == null ? "" : ownerHospital;
    }

    public boolean isApplying() {
        // Ignores case, so "y" counts too; null reads false.
        return "Y".equalsIgnoreCase(getApplying());
    }

    @SerializedName("notice_isread")
    private String noticeRead;

    public boolean isNoticeUnread() {
        // True only for an exact "N"; a null or missing notice_isread counts as read.
        return TextUtils.equals("N", noticeRead);
    }

    @SerializedName("schedule")
    private Schedule schedule;

    public Schedule getSchedule() {
        return schedule;
    }

    public String getApplying() {
        return applying;
    }

    @SerializedName("message_exist")
    private String messageExist;

    public boolean isMessageExist() {
        // Ignores case, as isApplying does.
        return "Y".equalsIgnoreCase(getMessageExist());
    }

    public String getMessageExist() {
        return messageExist;
    }

    public void setMessageExist(String messageExist) {
        this.messageExist = messageExist;
        notifyPropertyChanged(SubscribeEvents.MESSAGE_EXIST);
    }

    @SerializedName("commentnum")
    private int commentNum;
    @SerializedName("flowernum")
    private int flowerNum;
    @SerializedName("free")
    private List<ServiceFreeItem> freeItems;

    public int getCommentNum() {
        return commentNum;
    }

    public int getFlowerNum() {
        return flowerNum;
    }

    public List<ServiceFreeItem> getFreeItems() {
        return freeItems;
    }

    @SerializedName("serviceid")
    private int serviceId;

    public int getServiceId() {
        return serviceId;
    }

    /**
     * Returns this for chaining, after firing SERVICE_ID.
     */
    public ServiceInfo setServiceId(int serviceId) {
        this.serviceId = serviceId;
        notifyPropertyChanged(SubscribeEvents.SERVICE_ID);
        return this;
    }

    @SerializedName("service_menu")
    private List<ServiceMenuItem> serviceMenu;

    /**
     * Transient, so Gson skips it and Java serialization does not restore it. After a Gson read it
     * keeps its initial true, whatever the subscribed key said. After Java deserialization it
     * reads false. In both cases it stays that way until refreshSubscribed or setSubscribedFlag
     * runs.
     */
    private transient boolean subscribed = true;

    @SerializedName("join_verification")
    private int joinVerification;

    public boolean isJoinVerification() {
        // Only the int 1 counts; 0, a missing key or any other number reads false.
        return joinVerification == 1;
    }

    @SerializedName("type")
    private String type;


    public String getType() {
        return type;
    }

    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(SubscribeEvents.SERVICE_TITLE);
    }

    /**
     * What a push adds to the service it opens.
     */
    private String extra;

    public void setExtra(String extra) {
        this.extra = extra;
    }


    @SerializedName("hospital")
    private String hospital;
    @SerializedName("department")
    private String department;

    public String getHospital() {
        return hospital;
    }

    public String getDepartment() {
        return department;
    }

    //价格网址
    public String getPriceUrl() {
        return priceUrl;
    }

    @SerializedName("price_url")
    private String priceUrl;
    @SerializedName("description")
    private String description;


    public String getDescription() {
        return description;
    }

    @SerializedName("specialty")
    private String specialty;

    public String getSpecialty() {
        return specialty;
    }

    /**
     * Joins description and specialty with a "。". A trailing "." or "。" on description is dropped
     * first, so description "A." with specialty "B" and description "A" with specialty "B" both
     * give "A。B". When only one of the two is non-empty, that one is returned as is; when both are
     * empty, the result is "".
     */
    public String getIntroduction() {

        String description = getDescription();
        String specialty = getSpecialty();
        if (StringUtils.isEmpty(description)) {
            if (StringUtils.isEmpty(specialty)) {
                return "";
            }
        } else {
            if (StringUtils.isEmpty(specialty)) {
                specialty = description;

            } else {
                char lastChar = description.charAt(description.length() - 1);
                if (lastChar == '.' || lastChar == '。') {
                    specialty = description.substring(0, description.length() - 1) + "。" + specialty;
                } else {
                    specialty = description + "。" + specialty;

                }

            }
        }
        return specialty;
    }

    @SerializedName("opentype")
    private String openType;


    public String getOpenType() {
        return openType;
    }

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    @SerializedName("attention")
    private String attention;


    public String getAttention() {
        return attention;
    }

    @SerializedName("avatar")
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    /**
     * Recomputes subscribed from subscribedFlag without firing an event; this is the step that
     * makes subscribed reflect the JSON after deserialization.
     */
    public boolean refreshSubscribed() {
        this.subscribed = TextUtils.equals(subscribedFlag, "Y");
        return this.subscribed;
    }

    /**
     * Sets both fields together and fires SUBSCRIBED; an exact "Y" means subscribed, and anything
     * else, including null, means not subscribed.
     */
    public void setSubscribedFlag(String subscribedFlag) {
        this.subscribedFlag = subscribedFlag;
        this.subscribed = TextUtils.equals(subscribedFlag, "Y");
        notifyPropertyChanged(SubscribeEvents.SUBSCRIBED);
    }

    @SerializedName("unread")
    private int unreadCount;
    /**
     * Defaults to "Y", matching the true default of subscribed.
     */
    @SerializedName("subscribed")
    private String subscribedFlag = "Y";

    public int getUnreadCount() {
        return unreadCount;
    }


    /**
     * Stores the value without firing an event, unlike setServiceId and setTitle.
     */
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean isDigest() {
        // Only the exact string "1" counts.
        return TextUtils.equals(digest, "1");
    }

    public List<ServiceMenuItem> getServiceMenuList() {
        return serviceMenu;
    }

    private int flags;

    public int getFlags() {
        return flags;
    }

    public List<Doctor> getDoctors() {
        return doctors;
    }

    /**
     * 克隆版本
     */
    @Override
    public Object clone() {
        ServiceInfo copy = null;
        try {
            // Object.clone copies fields shallowly, so doctors, serviceMenu, freeItems and
            // schedule are shared between the copy and the original.
            copy = (ServiceInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

    /**
     * 创建默认对象（serviceId 为 -1）
     */
    public static ServiceInfo createDefault() {
        ServiceInfo serviceInfo = new ServiceInfo();
        // Goes through the setter, so SERVICE_ID fires, though no listener can be registered on a
        // new object yet.
        serviceInfo.setServiceId(-1);
        return serviceInfo;
    }

}
