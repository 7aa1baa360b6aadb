/*
 * Models one message read by Gson from JSON and exposes it to Android data binding: each setter
 * stores its field and calls notifyPropertyChanged with the matching SubscribeEvents id so bound
 * views refresh. Yes/no flags are kept as the strings "Y" and "N" and turned into booleans on
 * read. The numeric state and msgType choose the status drawable, color and text and the message
 * icon. msgType also decides how the untyped data field is read: as a plain string, as a Gson list
 * of maps rendered to HTML by buildDetailHtml, or as a single map parsed by the nested
 * DetailParser. ReplyItem and ShareData hold replies and shared entries, and formatDuration turns
 * seconds into a clock string.
 */
package com.sellarel.subscribe.model;

import android.content.Context;
import android.databinding.BaseObservable;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;
import com.sellarel.framework.util.StringUtils;
import com.sellarel.mcloud.util.DrawableUtils;
import com.sellarel.questionnaire.model.QuestionNotice;
import com.sellarel.subscribe.R;
import com.sellarel.subscribe.SubscribeEvents;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageItem extends BaseObservable implements Identifiable<MessageItem>,Serializable {
    public static String MESSAGE_TYPE = "Message";
    //关闭标记（"N"|"Y"）
    @SerializedName("isclosed")
    private String isClosed;
    //评论标记（"N"|"Y"）
    @SerializedName("iscommented")
    private String isCommented;
    //处理标记（"N"|"Y"）
    @SerializedName("istreated")
    private String isTreated;
    //阅读标记"N"|"Y"
    @SerializedName("isread")
    private String isRead;
    @SerializedName("typename")
    private String typeName;
    @SerializedName("msgtype")
    private int msgType;
    @SerializedName("createtime")
    private String createTime;
    @SerializedName("username")
    private String userName;
    /**
     * Declared as Object, so Gson fills it with a String, or with LinkedTreeMap and ArrayList for
     * JSON objects and arrays; the readers below cast it according to msgType.
     */
    @SerializedName("data")
    private Object data;
    @SerializedName("uptime")
    private String upTime;
    @SerializedName("replytime")
    private String replyTime;
    @SerializedName("state")
    private int state;
    @SerializedName("images")
    private String images;
    @SerializedName("voice")
    private List<Voice> voice;
    @SerializedName("reply")
    private ArrayList<ReplyItem> reply;
    @SerializedName("attach_name")
    private String attachName;
    @SerializedName("attach_url")
    private String attachUrl;
    @SerializedName("url")
    private String url;
    @SerializedName("share_data")
    public ArrayList<ShareData> shareData;
    @SerializedName("content")
    private String content;
    @SerializedName("messageid")
    private int messageId;

    /**
     * Boxed so that an absent key stays null; getLeftTime reads that null as 0.
     */
    @SerializedName("lefttime")
    private Integer leftTime;

    /**
     * Has no SerializedName; resolveIcon fills it from msgType.
     */
    private String iconUri;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
        notifyPropertyChanged(SubscribeEvents.MESSAGE_ID);
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
        notifyPropertyChanged(SubscribeEvents.MSG_TYPE);
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
        notifyPropertyChanged(SubscribeEvents.TYPE_NAME);
    }

    /**
     * Only an exact "Y" reads true; null, "N" or a lowercase "y" read false. isCommented,
     * isTreated and isRead follow the same rule.
     */
    public boolean isClosed() {
        return TextUtils.equals("Y", isClosed);
    }

    public int getState() {
        return state;
    }

    /**
     * Writes "Y" or "N" back, so the stored value keeps the same form as the JSON flag before
     * CLOSED is fired.
     */
    public void setClosed(boolean closed) {
        if (closed) {
            isClosed = "Y";
        } else {
            isClosed = "N";
        }
        notifyPropertyChanged(SubscribeEvents.CLOSED);
    }

    public boolean isCommented() {
        return TextUtils.equals("Y", isCommented);
    }

    public void setCommented(boolean commented) {
        if (commented) {
            isCommented = "Y";
        } else {
            isCommented = "N";
        }
        notifyPropertyChanged(SubscribeEvents.COMMENTED);
    }

    /**
     * Picks one of three drawables: states 0 and 2 give rect_msg_state_ing, 1, 4 and 5 give
     * rect_msg_state_close, and 3 gives rect_msg_state_ok. Any other state, such as 6, keeps the
     * rect_msg_state_ing default.
     */
    public int getStateDrawable() {
        int id = R.drawable.rect_msg_state_ing;
        switch (state) {
            case 0:
            case 2:
                id = R.drawable.rect_msg_state_ing;
                break;
            case 1:
            case 4:
            case 5:
                id = R.drawable.rect_msg_state_close;
                break;
            case 3:
                id = R.drawable.rect_msg_state_ok;
                break;
        }
        return id;
    }

    public boolean isTreated() {
        return TextUtils.equals("Y", isTreated);
    }

    /**
     * Text, color and drawable are derived from state, so all are notified together with it.
     */
    public void setState(int state) {
        this.state = state;
        notifyPropertyChanged(SubscribeEvents.STATE);
        notifyPropertyChanged(SubscribeEvents.STATE_TEXT);
        notifyPropertyChanged(SubscribeEvents.STATE_COLOR);
        notifyPropertyChanged(SubscribeEvents.STATE_DRAWABLE);
    }

    /**
     * Parses the three colors on each call. States 0, 2 and 6 get STATE_ING, 1, 4 and 5 get
     * STATE_CLOSE, and 3 gets STATE_SUCCESS. An unlisted state, e.g. 7, falls back to
     * STATE_SUCCESS, unlike getStateDrawable, whose fallback is the in-progress drawable.
     */
    public int getStateColor() {

        int STATE_SUCCESS = Color.parseColor("#FE8721");
        int STATE_ING = Color.parseColor("#12B1B3");
        int STATE_CLOSE = Color.parseColor("#777777");
        int color = STATE_SUCCESS;
        switch (state) {
            case 0:
                color = STATE_ING;
                break;
            case 1:
                color = STATE_CLOSE;
                break;
            case 2:
                color = STATE_ING;
                break;
            case 3:
                color = STATE_SUCCESS;
                break;
            case 4:
                color = STATE_CLOSE;
                break;
            case 5:
                color = STATE_CLOSE;

                break;
            case 6:
                color = STATE_ING;
                break;
        }
        return color;
    }

    /**
     * Returns a string resource id. msgType matters for states 0 and 5 only: state 0 with msgType
     * 13 gives msg_call_ing instead of msg_processing, and state 5 with msgType 9 or 13 gives
     * msg_overdue instead of msg_finish. State 6 and any unlisted state keep msg_unknow.
     */
    public int getStateText() {

        int stateText = R.string.msg_unknow;
        switch (state) {
            case 0:
                stateText = msgType == 13 ? R.string.msg_call_ing : R.string.msg_processing;
                break;
            case 1:
                stateText = R.string.msg_finish;
                break;
            case 2:
                stateText = R.string.msg_subscribing;
                break;
            case 3:
                stateText = R.string.msg_subscribe_ok;
                break;
            case 4:
                stateText = R.string.msg_subscribe_fail;
                break;
            case 5:
                stateText = (msgType == 9 || msgType == 13) ? R.string.msg_overdue : R.string.msg_finish;
                break;
            case 6:
                break;
        }
        return stateText;
    }
    /**
     * Returns this, so the call can be chained after construction or another setter.
     */
    public MessageItem setLeftTime(int leftTime) {
        this.leftTime = leftTime;
        notifyPropertyChanged(SubscribeEvents.LEFT_TIME);
        notifyPropertyChanged(SubscribeEvents.STATE_TEXT);
        return this;
    }

    public int getLeftTime() {
        return leftTime == null ? 0 : leftTime;
    }

    /**
     * A null content is parsed as an empty string, so bound views get an empty Spanned rather than
     * null.
     */
    public Spanned getContentHtml() {
        return Html.fromHtml(content == null ? "" : content);
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReplyTime() {
        return replyTime;
    }

    /**
     * Returns "" when data is null, or when Gson read it as a map or a list.
     */
    public String getDataText() {
        return data instanceof String ? ((String) data) : "";
    }


    public String getImages() {
        return images;
    }

    public String getUserName() {
        return userName;
    }

    public List<Voice> getVoice() {
        return voice;
    }

    public ArrayList<ReplyItem> getReply() {
        return reply;
    }

    public String getIconUri() {
        return iconUri;
    }

    /**
     * Types 12 and 17 share one icon, and every unlisted type, e.g. 5, gets
     * home_message_ic_system. The chosen resource id is turned into a URI string through
     * DrawableUtils, then stored through setIconUri, which fires ICON_URI; getIconUri returns what
     * this stores.
     */
    public void resolveIcon(Context context) {
        int resId ;
        switch (getMsgType()) {
            case 1:
                resId = R.drawable.home_message_ic_question;
                break;
            case 2:
                resId = R.drawable.home_message_ic_weekly;
                break;
            case 3:
                resId = R.drawable.home_message_ic_yujing;
                break;
            case 6:
                resId = R.drawable.home_message_ic_dialogue;
                break;
            case 12:
            case 17:
                resId = R.drawable.message_ic_huifang;
                break;
            case 10:
                resId = R.drawable.home_message_ic_monthly;
                break;
            case 13:
                resId = R.drawable.fw_dhzx;
                break;
            case 11:
                resId = R.drawable.home_message_ic_recipes;
                break;
            case 8:
                resId = R.drawable.home_message_ic_consult;
                break;
            case 4:
                resId = R.drawable.home_message_ic_tieshi;
                break;
            case 9:
                resId = R.drawable.message_ic_facialservice;
                break;
            case 7:
                resId = R.drawable.home_message_ic_broadcast;
                break;
            default:
                resId = R.drawable.home_message_ic_system;
                break;
        }
        setIconUri(DrawableUtils.getResourceUri(context, resId).toString());

    }

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
        notifyPropertyChanged(SubscribeEvents.ICON_URI);
    }

    public String getUpTime() {
        return upTime;
    }

    public String getUrl() {
        return url;
    }

    public boolean isRead() {
        return TextUtils.equals("Y", isRead);
    }

    public void setRead(boolean read) {
        if (read) {
            isRead = "Y";
        } else {
            isRead = "N";
        }
        notifyPropertyChanged(SubscribeEvents.READ);
    }

    /**
     * Underlines attachName, falling back to attachUrl when the name is null or empty.
     */
    public Spanned getAttachLink() {
        return Html.fromHtml("<u>" + (TextUtils.isEmpty(attachName) ? attachUrl : attachName) + "</u>");
    }

    /**
     * Checks msgType in order. 17 gives empty text, because its data is a map read by the getAsk
     * methods. 9 returns data cast to String, with no HTML parsing. 3, 2 and 10 treat data as a
     * list of maps and render it through buildDetailHtml. Every other type treats data as an HTML
     * string.
     */
    public CharSequence getDetailText() {
        // 17 问卷结果
        if (msgType == 17) {
            return "";
        }
        if (msgType == 9) {
            return (String)data;
        }

        if (msgType == 3 || msgType == 2 || msgType == 10) {
            return buildDetailHtml();
        }
        String html = data == null ? "" : (String) data;
        // HTML parsing collapses raw newlines to spaces, so they become br tags first; null data
        // has already become "", which renders empty.
        html = html.replace("\n", "<br/>");
        return Html.fromHtml(html);
    }

    /**
     * Only msgType 17 reads data as a single map. Each of these getters reparses it with
     * DetailParser.parseItem on every call, and returns "" for other types.
     */
    public String getAskTitle() {
        return msgType != 17 ? "" : (DetailParser.parseItem((LinkedTreeMap) data)).askTitle;
    }

    public String getAskContent() {
        return msgType != 17 ? "" : (DetailParser.parseItem((LinkedTreeMap) data)).content;
    }

    public String getAskType() {
        return msgType != 17 ? "" : (DetailParser.parseItem((LinkedTreeMap) data)).askType;
    }

    /**
     * Returns null rather than an empty list for other types, and also when the map has no tip
     * key.
     */
    public List<QuestionNotice> getTips() {
        return msgType != 17 ? null : (DetailParser.parseItem((LinkedTreeMap) data)).tips;
    }

    /**
     * Builds one HTML block. The first item's typeName becomes a bold, big heading. Then each item
     * gets one line: subName, value in a fixed font color and big size, unit, and suggestion, with
     * empty parts skipped. Every shown part except the suggestion is followed by two &nbsp;. For
     * example, an item with subname X, value 5, unit kg and no suggestion gives X, then 5 in the
     * font color, then kg, each followed by two non-breaking spaces, then a br. An empty list
     * leaves only the html tags, which parse to empty text.
     */
    private Spanned buildDetailHtml() {
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        // data is cast to a list of Gson maps; parseList catches parse failures and returns
        // whatever it parsed.
        List<DetailParser> datas = DetailParser.parseList((ArrayList<LinkedTreeMap>) data);
        if (datas != null && datas.size() != 0) {
            sb.append("<big><b>");
            sb.append(datas.get(0).typeName);
            sb.append("</b></big>");
            sb.append("<br/>");
            for (DetailParser item : datas) {
                if (!StringUtils.isEmpty(item.subName)) {
                    sb.append(item.subName);
                    sb.append("&nbsp;");
                    sb.append("&nbsp;");
                }
                if (!StringUtils.isEmpty(item.value)) {
                    sb.append("<font color=\"#0D9DF0\"><big>");
                    sb.append(item.value);
                    sb.append("</big></font>");
                    sb.append("&nbsp;");
                    sb.append("&nbsp;");
                }
                if (!StringUtils.isEmpty(item.unit)) {
                    sb.append(item.unit);
                    sb.append("&nbsp;");
                    sb.append("&nbsp;");
                }
                if (!StringUtils.isEmpty(item.suggestion)) {
                    sb.append(item.suggestion);
                }
                sb.append("<br/>");
            }
        }
        sb.append("</html>");
        return (Html.fromHtml(sb.toString()));
    }

    /**
     * One entry of the reply array, read by Gson, with getters only; the keys content1 and
     * content2 land in firstPart and secondPart.
     */
    public static class ReplyItem implements Identifiable<ReplyItem>,Serializable {
        @SerializedName("username")
        private String userName;
        @SerializedName("content")
        private String content;
        @SerializedName("createtime")
        private String createTime;
        @SerializedName("images")
        private String images;
        @SerializedName("voice")
        private List<Voice> voice;
        @SerializedName("attach_name")
        private String attachName;
        @SerializedName("attach_url")
        private String attachUrl;
        @SerializedName("reply_type")
        private String replyType;
        @SerializedName("gift_url")
        private String giftUrl;
        @SerializedName("like_url")
        private String likeUrl;
        @SerializedName("content1")
        private String firstPart;
        @SerializedName("content2")
        private String secondPart;
        public String getFirstPart(){
            return firstPart;
        }
        public String getSecondPart(){
            return secondPart;
        }
        public String getLikeUrl() {
            return likeUrl;
        }

        public String getGiftUrl() {
            return giftUrl;
        }

        public String getReplyType() {
            return replyType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public String getImages() {
            return images;
        }

        public String getAttachName() {
            return attachName;
        }

        public String getAttachUrl() {
            return attachUrl;
        }

        public List<Voice> getVoice() {
            return voice;
        }
    }

    /**
     * Entries of share_data, with public fields and no getters; MessageItem exposes its shareData
     * list as a public field too.
     */
    public static class ShareData implements Serializable {
        @SerializedName("subtype")
        public String subType;
        @SerializedName("name")
        public String name;
        @SerializedName("url")
        public String url;
    }
    /**
     * Formats seconds as mm:ss below one hour and as hh:mm:ss from one hour on. For example, 125
     * gives 02:05, and 3725 gives minutes 62 and hours 1, so 01:02:05. Zero or negative input
     * gives 00:00. From 100 hours up (360000 seconds or more) the result is capped at 99:59:59.
     */
    public static String formatDuration(final int duration) {
        String formatted;
        if (duration <= 0) {
            formatted = "00:00";

        } else {
            int minutes = duration / 60;
            if (minutes < 60) {
                formatted = padTwoDigits(minutes)
                        + ":"
                        + padTwoDigits((duration % 60));
            } else {
                int hours = minutes / 60;
                if (hours > 99) {
                    formatted = "99:59:59";
                } else {
                    // duration % 3600 % 60 equals duration % 60, the seconds left over after whole
                    // minutes.
                    formatted = padTwoDigits(hours)
                            + ":"
                            + padTwoDigits(minutes % 60)
                            + ":"
                            + padTwoDigits(duration % 3600 % 60);
                }
            }
        }
        return formatted;
    }

    /**
     * Only 0 to 9 get a leading zero; other values print as they are, e.g. 7 gives 07, 123 gives
     * 123 and -3 gives -3.
     */
    public static String padTwoDigits(int value) {
        if (value >= 0 && value < 10) {
            return "0" + Integer.toString(value);
        } else {
            return "" + value;
        }
    }
    /**
     * Holds the fields of one detail map. The SerializedName annotations name the JSON keys, but
     * parseItem copies the values by hand from the LinkedTreeMap that Gson already built for data.
     */
    private static class DetailParser implements Serializable {
        @SerializedName("type")
        private String type;
        @SerializedName("subtype")
        private String subType;
        @SerializedName("typename")
        private String typeName;
        @SerializedName("subname")
        private String subName;
        @SerializedName("value")
        private String value;
        @SerializedName("unit")
        private String unit;
        @SerializedName("suggest")
        private String suggestion;
        @SerializedName("asktitle")
        private String askTitle;    // 问题的类标题
        @SerializedName("content")
        private String content;  // 问题
        @SerializedName("asktype")
        private String askType;    // 问题类型
        @SerializedName("tip")
        private List<QuestionNotice> tips;    // 提示

        /**
         * Copies each key that is present as a String; a missing key leaves its field null. A
         * value of another type, such as a number Gson read as Double, throws ClassCastException.
         * That exception is caught and printed, the fields copied before it stay set, and the
         * partly filled model is still returned. A null map is handled the same way and yields an
         * empty model.
         */
        private static DetailParser parseItem(LinkedTreeMap item) {
            DetailParser itemModel = new DetailParser();
            try {
                if (item.containsKey("type")) {
                    itemModel.type = (String) item.get("type");
                }
                if (item.containsKey("typename")) {
                    itemModel.typeName = (String) item.get("typename");
                }
                if (item.containsKey("subtype")) {
                    itemModel.subType = (String) item.get("subtype");
                }
                if (item.containsKey("subname")) {
                    itemModel.subName = (String) item.get("subname");
                }
                if (item.containsKey("unit")) {
                    itemModel.unit = (String) item.get("unit");
                }
                if (item.containsKey("value")) {
                    itemModel.value = (String) item.get("value");
                }
                if (item.containsKey("suggest")) {
                    itemModel.suggestion = (String) item.get("suggest");
                }
                if (item.containsKey("asktitle")) {
                    itemModel.askTitle = (String) item.get("asktitle");
                }
                if (item.containsKey("asktype")) {
                    itemModel.askType = (String) item.get("asktype");
                }
                if (item.containsKey("content")) {
                    itemModel.content = (String) item.get("content");
                }
                // tip is read as a list of maps, and each map becomes a QuestionNotice with its
                // title and content; either one is null where its key is missing.
                if (item.containsKey("tip")) {

                    List<QuestionNotice> list = new ArrayList<>();

                    for (LinkedTreeMap m : (List<LinkedTreeMap>) item.get("tip")) {
                        String title = null;
                        String content = null;
                        if (m.containsKey("title")) {
                            title = (String) m.get("title");
                        }
                        if (m.containsKey("content")) {
                            content = (String) m.get("content");
                        }
                        list.add(new QuestionNotice(title, content));
                    }
                    itemModel.tips = list;
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            return itemModel;
        }

        /**
         * Parses the maps in order. A failure in the loop itself, such as a null list or an
         * element that is not a map, stops the loop. The items gathered so far are returned, so
         * the result is never null.
         */
        private static List<DetailParser> parseList(ArrayList<LinkedTreeMap> json) {
            List<DetailParser> list = new ArrayList<>();
            try {
                for (int i = 0; i < json.size(); i++) {
                    DetailParser item = parseItem(json.get(i));
                    if (item != null)
                        list.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

    }
}
