/*
 * Gson model of a payment response. It holds a single data item and a datas list, both of
 * PaymentDataItem, plus basic and discount amounts, a coupon count, a data id and a dialog time.
 * datas is public and has no getter; the other fields are private and have getters.
 */
package com.sellarel.subscribe.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaymentInfo implements Serializable {
    @SerializedName("data")
    private PaymentDataItem data;
    @SerializedName("datas")
    public List<PaymentDataItem> datas;
    /**
     * basic, discount and couponNum stay 0 when their keys are missing.
     */
    @SerializedName("basic")
    private double basic;
    @SerializedName("discount")
    private double discount;
    @SerializedName("coupon_num")
    private int couponNum;
    @SerializedName("dataid")
    private String dataId;
    @SerializedName("dialogtime")
    private String dialogTime;

    public PaymentDataItem getData() {
        return data;
    }

    public double getBasic() {
        return basic;
    }

    public double getDiscount() {
        return discount;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public String getDataId() {
        return dataId;
    }

    public String getDialogTime() {
        return dialogTime;
    }

    /**
     * One payment entry: title, url and subtype. Unlike the outer class, it has setters, so
     * callers can change an entry after it is parsed.
     */
    public static class PaymentDataItem implements Serializable {
        @SerializedName("title")
        private String title;
        @SerializedName("url")
        private String url;
        @SerializedName("subtype")
        private String subType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }
    }

}
