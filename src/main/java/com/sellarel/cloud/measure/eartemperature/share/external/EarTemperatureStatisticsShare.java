/*
 * Builds the share content for ear temperature statistics and requests a statistics share link.
 * initData reads a report from the temporary store and, only when one exists, fills shareContent
 * with the localized statistic name, a count summary and a fixed pie-chart thumbnail. share uses a
 * separate statistics task that takes no record, measure or month, so only the description depends
 * on the report.
 */
package com.sellarel.cloud.measure.eartemperature.share.external;

import android.content.Context;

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
 * 体温统计-第三方分享.
 */
public class EarTemperatureStatisticsShare extends AbstractCloudShare {

    /**
     * Report taken from the temporary store. Only its overall and monthly counts are used, in the
     * description.
     */
    private ReportEntity report;

    public EarTemperatureStatisticsShare(Context context) {
        super(context);
    }

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {

        if (TemporaryData.containsKey(ReportEntity.class.getName())) {
            report = (ReportEntity) TemporaryData.get(ReportEntity.class.getName());
            // Stores the report back under the same key, so the store still holds it after this
            // read.
            TemporaryData.save(ReportEntity.class.getName(), report);

            shareContent = new ShareContent();
            shareContent.setTitle(getStatName());
            shareContent.setDescription(getStatSummary());
            shareContent.setThumbnail(ImageUtil.loadThumbnail(context, R.drawable.group_chat_graph_stat_pie, 30));
            shareContent.setEmailSubject(context.getString(R.string.share_email_subject, getStatName()));
            shareContent.setEmailFootTitle(context.getString(R.string.share_email_foot_title, account.getNickname(), getStatName()));
            shareContent.setEmailContent(context.getString(R.string.share_email_contenet));
            shareContent.setSmsContent(context.getString(R.string.share_sms_description, account.getNickname(), getStatName()));
            shareContent.setShareFlags(268435462);
        }

    }

    /**
     * Looks up the localized statistic name. It is called again for the title, email subject,
     * email footer and SMS text, so all of them share one name.
     */
    private String getStatName() {
        return context.getString(R.string.stat_et);
    }

    @Override
    public void share() {

        String accessToken = AccountProxy.getInstance().getAccount().getAccessToken();
        String dataName = MeasureType.ET.getDataName();
        CustomDialogProgress progress = new CustomDialogProgress(context, context.getString(R.string.share_progress_hint));
        // Uses the statistics link task, which takes only the token and data name, unlike the
        // record-level task used by the other ear temperature shares.
        GroupHelper.doStatShareUrlRecordTask(context, accessToken, dataName, progress, taskListener);

        super.share();
    }

    /**
     * Formats the stat_describe resource with five arguments in order: the statistic name, the
     * total count, the abnormal count, the month total and the month abnormal count. The
     * resource's placeholders must follow that order.
     */
    private String getStatSummary() {
        return context.getString(R.string.stat_describe, context.getString(R.string.stat_et), report.totalCounts,
                report.abnormalCounts, report.monthTotalCounts, report.monthAbnormalCounts);
    }

}
