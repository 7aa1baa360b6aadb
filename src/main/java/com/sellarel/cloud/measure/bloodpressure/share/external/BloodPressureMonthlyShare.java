/*
 * Builds the share text for a blood-pressure monthly report and starts the request for its share
 * link. It works the same way as the list share: initData takes the ReportEntity from
 * TemporaryData and fills a ShareContent, and share sends the report's month to GroupHelper. Here
 * the description also carries the month's measurement and abnormal counts. share depends on
 * initData having found a report.
 */
package com.sellarel.cloud.measure.bloodpressure.share.external;

import android.content.Context;

import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.base.controller.module.type.MeasureType;
import com.sellarel.cloud.base.other.GroupHelper;
import com.sellarel.cloud.base.other.TemporaryData;
import com.sellarel.cloud.share.AbstractCloudShare;
import com.sellarel.cloud.share.ShareContent;
import com.sellarel.framework.util.DateUtil;
import com.sellarel.framework.task.progress.CustomDialogProgress;
import com.sellarel.mcloud.data.bean.java.ReportEntity;

public class BloodPressureMonthlyShare extends AbstractCloudShare {

    /**
     * Null until initData finds a stored report, and null afterwards if none was stored.
     */
    private ReportEntity report;

    public BloodPressureMonthlyShare(Context context) {
        super(context);
    }

    @Override
    protected void initData() {
        // When no report is stored the method returns early and shareContent is not built here.
        if (TemporaryData.containsKey(ReportEntity.class.getName())) {
            report = (ReportEntity) TemporaryData.get(ReportEntity.class.getName());
        } else {
            return;
        }
        // Writing back under the key just read leaves the entry holding this report.
        TemporaryData.save(ReportEntity.class.getName(), report);
        shareContent = new ShareContent();
        shareContent.setTitle("血压月报");
        // The description is built from report fields, so it reflects the report as it was at init
        // time.
        shareContent.setDescription(getMonthlySummary());

        shareContent.setEmailSubject("优肾血压月报分享");
        shareContent.setEmailFootTitle(account.getNickname() + "给您分享了血压月报，来自优肾");
        shareContent.setEmailContent("我正在使用优肾，将健康信息与您分享！");
        shareContent.setSmsContent(account.getNickname() + "给您分享了血压月报," + "来自优肾" + "\n");
        shareContent.setShareFlags(268435462);
    }

    @Override
    public void share() {
        String accessToken = AccountProxy.getInstance().getAccount().getAccessToken();
        // The month string selects which month the server link covers; no record ID or measure UID
        // is sent.
        String dateStr = report.curYearMonth;
        CustomDialogProgress progress = new CustomDialogProgress(context, "正在生成链接");
        GroupHelper.doShareUrlRecordTask(context, accessToken, MeasureType.BP.getDataName(), null, null, dateStr, progress, taskListener);
        // The base share runs right after the link task is started, not after it reports back.
        super.share();
    }

    private String getMonthlySummary() {
        // Appends the counts to the formatted month. For example, totalCounts 12 and
        // abnormalCounts 3 give the month followed by "共检测血压12次,其中异常3次".
        return DateUtil.format(DateUtil.parse(report.curYearMonth, DateUtil.PATTERN_YEAR_MONTH).getTime(), DateUtil.PATTERN_SHARE_MONTH)
                + "共检测血压" + report.totalCounts + "次," + "其中异常" + report.abnormalCounts + "次";
    }
}
