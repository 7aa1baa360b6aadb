/*
 * Prepares and sends a third-party share of a blood-pressure trend curve. initData reads the
 * stored ReportEntity and fills a ShareContent with title, thumbnail, description, email and SMS
 * texts. share then starts the curve-link task with the report's values and passes on to the base
 * class. share reads report fields without a check, so it needs initData to have found a report.
 */
package com.sellarel.cloud.measure.bloodpressure.share.external;

import android.content.Context;
import android.text.TextUtils;

import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.base.controller.module.type.MeasureType;
import com.sellarel.cloud.base.other.GroupHelper;
import com.sellarel.cloud.base.other.TemporaryData;
import com.sellarel.cloud.share.AbstractCloudShare;
import com.sellarel.cloud.share.ShareContent;
import com.sellarel.framework.util.ImageUtil;
import com.sellarel.framework.task.progress.CustomDialogProgress;
import com.sellarel.mcloud.data.bean.java.ReportEntity;
import com.sellarel.mcloud.kidney.R;

/**
 * Builds the share for a blood-pressure curve from the ReportEntity held in TemporaryData under
 * its class name. Every ReportEntity share in this package reads that same key.
 */
public class BloodPressureCurveShare extends AbstractCloudShare {

    private ReportEntity report;

    public BloodPressureCurveShare(Context context) {
        super(context);
    }

    @Override
    protected void initData() {
        // If no report is stored, this returns before shareContent is built, and report stays
        // null.
        if (TemporaryData.containsKey(ReportEntity.class.getName())) {
            // A value of another type under this key makes the cast throw ClassCastException.
            report = (ReportEntity) TemporaryData.get(ReportEntity.class.getName());
        } else {
            return;
        }
        // Writes the report back under the same key after reading it.
        TemporaryData.save(ReportEntity.class.getName(), report);
        shareContent = new ShareContent();
        shareContent.setTitle(context.getString(R.string.share_title, context.getString(R.string.curve_bp)));
        shareContent.setThumbnail(ImageUtil.loadThumbnail(context, R.drawable.measure_data_tendency, 30));
        // The description is the trend-time prefix followed by trend_hint, filled in order with
        // recentDay, the blood-pressure label, totalCounts and abnormalCounts.
        shareContent.setDescription(getTrendTimeText() + context.getString(R.string.trend_hint, report.recentDay, context.getString(R.string.blood_pressure), report.totalCounts, report.abnormalCounts));

        shareContent.setEmailSubject(context.getString(R.string.share_email_subject, context.getString(R.string.curve_bp)));
        // account comes from the base class; its nickname fills both the email foot title and the
        // SMS text, each with the curve label.
        shareContent.setEmailFootTitle(context.getString(R.string.share_email_foot_title, account.getNickname(), context.getString(R.string.curve_bp)));
        shareContent.setEmailContent(context.getString(R.string.share_email_contenet));
        shareContent.setSmsContent(context.getString(R.string.share_sms_description, account.getNickname(), context.getString(R.string.curve_bp)));
        // The ear-temperature curve share uses the same flag value.
        shareContent.setShareFlags(268435462);
    }

    /**
     * Takes characters 4–5 and 6–7 of startShareYYYYMMDD, the month and day slots of a yyyyMMdd
     * value, so a non-empty value needs at least 8 characters. Null or empty leaves both parts
     * empty, and the template is still formatted.
     */
    private String getTrendTimeText() {
        String startDateText = "";
        String endDateText = "";
        if (!TextUtils.isEmpty(report.startShareYYYYMMDD)) {
            // With a value "abcdefgh" the parts are "ef" and "gh"; the first four characters are
            // never shown.
            startDateText = report.startShareYYYYMMDD.substring(4, 6);
            endDateText = report.startShareYYYYMMDD.substring(6, 8);
        }
        // trend_time_start is filled with the month part first, then the day part.
        return context.getString(R.string.trend_time_start, startDateText, endDateText);
    }

    @Override
    public void share() {
        // The token is read from AccountProxy's current account when share runs, not from the
        // account field used for the texts.
        String accessToken = AccountProxy.getInstance().getAccount().getAccessToken();
        CustomDialogProgress progress = new CustomDialogProgress(context, context.getString(R.string.share_progress_hint));
        // The curve link is keyed by recentDay, measureUID and startShareYYYYMMDD.
        GroupHelper.doCurveShareUrlRecordTask(context, accessToken, MeasureType.BP.getDataName(), report.recentDay, report.measureUID, report.startShareYYYYMMDD, progress, taskListener);
        // super.share() runs only after the link task has been started with the inherited
        // taskListener.
        super.share();
    }
}
