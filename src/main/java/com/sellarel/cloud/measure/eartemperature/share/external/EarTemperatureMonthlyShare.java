/*
 * Builds the share content for a monthly ear temperature report and requests a share link for that
 * month. initData reads a report from the temporary store and fills shareContent only when one is
 * present. The description combines the formatted month with the report's counts. share reads
 * curYearMonth, so it relies on initData having run with a report available.
 */
package com.sellarel.cloud.measure.eartemperature.share.external;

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

/**
 * 体温月报.
 */
public class EarTemperatureMonthlyShare extends AbstractCloudShare {

    /**
     * Report taken from the temporary store. It supplies the month for the description and link,
     * plus the total and abnormal counts.
     */
    private ReportEntity report;

    public EarTemperatureMonthlyShare(Context context) {
        super(context);
    }

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {

        if (TemporaryData.containsKey(ReportEntity.class.getName())) {
            report = (ReportEntity) TemporaryData.get(ReportEntity.class.getName());
            // Stores the report back under the same key, so the store still holds it once this
            // share has read it.
            TemporaryData.save(ReportEntity.class.getName(), report);// 回传

            shareContent = new ShareContent();
            shareContent.setTitle("体温月报");
            shareContent.setDescription(getSummaryText());
            shareContent.setEmailSubject("优肾体温月报分享");
            shareContent.setEmailFootTitle(account.getNickname() +"给您分享了体温月报，来自优肾");
            shareContent.setEmailContent("我正在使用优肾，将健康信息与您分享！");
            shareContent.setSmsContent(account.getNickname() + "给您分享了体温月报,来自优肾\n");
            shareContent.setShareFlags(268435462);
        }
    }

    @Override
    public void share() {
        String accessToken = AccountProxy.getInstance().getAccount().getAccessToken();
        String currentMonth = report.curYearMonth;
        CustomDialogProgress progress = new CustomDialogProgress(context, "正在生成链接");

        // The month goes in the last identifier slot, with the record id and measure id left null.
        // The link task is started before the base class share runs.
        GroupHelper.doShareUrlRecordTask(context, accessToken, MeasureType.ET.getDataName(), null, null, currentMonth, progress, taskListener);

        super.share();
    }

    /**
     * Formats the report month, then appends the counts. For example, totalCounts 12 and
     * abnormalCounts 2 give the month text followed by 共检测体温12次,其中异常2次.
     */
    private String getSummaryText() {
        //获得指定日期所在月的显示
        return DateUtil.format(DateUtil.parse(report.curYearMonth, DateUtil.PATTERN_YEAR_MONTH).getTime(),
                DateUtil.PATTERN_SHARE_MONTH) + "共检测体温"
                + report.totalCounts + "次,其中异常" + report.abnormalCounts + "次";
    }

}
