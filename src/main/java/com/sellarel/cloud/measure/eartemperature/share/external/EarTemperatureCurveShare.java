/*
 * Builds a third-party share of a body-temperature trend curve in the same way as the
 * blood-pressure curve share, using the curve_et and body_temperature labels and MeasureType.ET.
 * initData fills the ShareContent from the stored ReportEntity. share then starts the curve-link
 * task with the report's raw values and calls the base share. share reads report without a check,
 * so it needs initData to have found one.
 */
package com.sellarel.cloud.measure.eartemperature.share.external;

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
 * 体温曲线-第三方分享.
 */
public class EarTemperatureCurveShare extends AbstractCloudShare {

    /**
     * Holds the report read by initData; the same instance is written back under its key.
     */
    private ReportEntity report;

    public EarTemperatureCurveShare(Context context) {
        super(context);
    }

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {

        // Runs only if a report is stored under the ReportEntity class name; otherwise report and
        // shareContent stay unset.
        if (TemporaryData.containsKey(ReportEntity.class.getName())) {
            // A value of another type under the key makes this cast throw ClassCastException.
            report = (ReportEntity) TemporaryData.get(ReportEntity.class.getName());
            // Saving it again makes sure the key still holds the report afterwards, whatever get
            // does with it.
            TemporaryData.save(ReportEntity.class.getName(), report);

            shareContent = new ShareContent();
            shareContent.setTitle(context.getString(R.string.share_title, context.getString(R.string.curve_et)));
            shareContent.setThumbnail(ImageUtil.loadThumbnail(context, R.drawable.measure_data_tendency, 30));

            // The start-date text goes before the trend hint. trend_hint takes recent days, the
            // measure name, total and abnormal counts in that order.
            shareContent.setDescription(getStartTimeText() + context.getString(R.string.trend_hint, report.recentDay,
                    context.getString(R.string.body_temperature), report.totalCounts, report.abnormalCounts));
            shareContent.setEmailSubject(context.getString(R.string.share_email_subject, context.getString(R.string.curve_et)));
            // account is the base class's field; its nickname feeds both the email foot title and
            // the SMS text.
            shareContent.setEmailFootTitle(context.getString(R.string.share_email_foot_title, account.getNickname(),
                    context.getString(R.string.curve_et)));
            shareContent.setEmailContent(context.getString(R.string.share_email_contenet));
            shareContent.setSmsContent(context.getString(R.string.share_sms_description, account.getNickname(),
                    context.getString(R.string.curve_et)));
            // Same flag value as the blood-pressure curve share.
            shareContent.setShareFlags(268435462);
        }

    }

    private String getStartTimeText() {
        String dateStart = "";
        String dateEnd = "";
        // A null or empty start date leaves both parts as empty strings. Any other value needs at
        // least 8 characters, or substring throws StringIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(report.startShareYYYYMMDD)) {
            // Reads the value as yyyyMMdd: characters 4–5 are the month and 6–7 the day. The year
            // is dropped.
            dateStart = report.startShareYYYYMMDD.substring(4, 6);
            dateEnd = report.startShareYYYYMMDD.substring(6, 8);
        }

        // Example: "abcdefgh" gives dateStart "ef" and dateEnd "gh".
        return context.getString(R.string.trend_time_start, dateStart, dateEnd);
    }

    @Override
    public void share() {

        // The token comes from AccountProxy's current account at share time, not from the account
        // field used by initData.
        String accessToken = AccountProxy.getInstance().getAccount().getAccessToken();
        String dataName = MeasureType.ET.getDataName();
        CustomDialogProgress progress = new CustomDialogProgress(context, context.getString(R.string.share_progress_hint));
        // The curve link needs recentDay, measureUID and the raw startShareYYYYMMDD together, and
        // not the trimmed display text.
        GroupHelper.doCurveShareUrlRecordTask(context, accessToken, dataName, report.recentDay, report.measureUID, report.startShareYYYYMMDD, progress, taskListener);

        // The base share is called only after the link task has been started.
        super.share();
    }

}
