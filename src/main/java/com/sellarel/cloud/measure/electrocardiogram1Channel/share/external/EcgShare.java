/*
 * Builds the share content and link request common to both ECG shares. initContent reads the share
 * settings from TemporaryData and fills shareContent from string resources. requestLink sends
 * those settings with the builder's params and the measure UID, so it must come after initContent.
 * The reply goes to the base class's taskListener.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.share.external;

import android.content.Context;

import com.sellarel.cloud.base.other.GroupHelper;
import com.sellarel.cloud.base.other.TemporaryData;
import com.sellarel.cloud.share.AbstractCloudShare;
import com.sellarel.cloud.share.ShareContent;
import com.sellarel.cloud.share.request.ShareParamsBuilder;
import com.sellarel.framework.task.progress.CustomDialogProgress;
import com.sellarel.framework.util.DateUtil;
import com.sellarel.mcloud.kidney.R;

import java.util.Map;

/**
 * The part both ECG shares have: the screen stores "measure_type", "share_type" and
 * "full_ecg_data" in TemporaryData beside the data, and they go with the link request.
 */
abstract class EcgShare extends AbstractCloudShare {

    private String measureType;
    private Integer shareType;
    private Object fullData;

    EcgShare(Context context) {
        super(context);
    }

    /** Reads the share settings and builds the content of what measureMillis names. */
    protected void initContent(int label, long measureMillis) {
        // Missing keys leave null: a missing share_type is then sent as the text "null", and
        // fulldata as null.
        measureType = (String) TemporaryData.get("measure_type");
        shareType = (Integer) TemporaryData.get("share_type");
        fullData = TemporaryData.get("full_ecg_data");
        // The same label fills the title, email subject, email footer and SMS text.
        String name = context.getString(label);
        shareContent = new ShareContent();
        shareContent.setTitle(context.getString(R.string.share_title, name));
        shareContent.setDescription(context.getString(R.string.share_ecg_time, DateUtil.format(measureMillis, DateUtil.PATTERN_MINUTE)));
        shareContent.setEmailSubject(context.getString(R.string.share_email_subject, name));
        shareContent.setEmailFootTitle(context.getString(R.string.share_email_foot_title, account.getNickname(), name));
        shareContent.setEmailContent(context.getString(R.string.share_email_contenet));
        shareContent.setSmsContent(context.getString(R.string.share_sms_description, account.getNickname(), name));
        shareContent.setShareFlags(268435462);
    }

    /** Asks for the link with the settings and what the builder holds. */
    protected void requestLink(ShareParamsBuilder builder, String measureUID) {
        // The access token and settings are added to the builder's own params before the extra
        // keys.
        Map<String, Object> params = builder.setAccessToken(account.getAccessToken()).setType(measureType)
                .setSubtype(String.valueOf(shareType)).toMap();
        params.put("measureuid", measureUID);
        params.put("fulldata", fullData);
        // Shows a progress dialog while the request runs.
        GroupHelper.request(context, params, new CustomDialogProgress(context, context.getString(R.string.share_progress_hint)), taskListener);
    }
}
