/*
 * Builds the share content for a month's list of ear temperature readings and requests a share
 * link for that month. initData reads a report from the temporary store and fills shareContent
 * only when one is present. share then reads the report's year-month, so it relies on initData
 * having found a report first.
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
import com.sellarel.mcloud.kidney.R;

/**
 * 体温列表-第三方分享.
 *
 */
public class EarTemperatureListShare extends AbstractCloudShare {

    /**
     * Report taken from the temporary store. Its curYearMonth drives both the share description
     * and the month sent with the link request.
     */
    private ReportEntity report;

    public EarTemperatureListShare(Context context) {
        super(context);
    }

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {

        if (TemporaryData.containsKey(ReportEntity.class.getName())) {
            report = (ReportEntity) TemporaryData.get(ReportEntity.class.getName());
            // Stores the same report back under the same key, so the store still holds it for
            // later readers after this read.
            TemporaryData.save(ReportEntity.class.getName(), report);

            shareContent = new ShareContent();
            shareContent.setTitle(context.getString(R.string.list_et));
            shareContent.setDescription(getFormattedDate());
            shareContent.setEmailSubject("优肾体温列表分享");
            shareContent.setEmailFootTitle(account.getNickname() +"给您分享了体温列表，来自优肾");
            shareContent.setEmailContent("我正在使用优肾，将健康信息与您分享！");
            shareContent.setSmsContent(account.getNickname() + "给您分享了体温列表,来自优肾\n");
            shareContent.setShareFlags(268435462);
        }
    }

    @Override
    public void share() {
        String accessToken = AccountProxy.getInstance().getAccount().getAccessToken();
        String currentMonth = report.curYearMonth;
        CustomDialogProgress progress = new CustomDialogProgress(context, "正在生成链接");

        // Only the month is passed; the record id and measure id slots are null. The link request
        // is started before the base class share runs.
        GroupHelper.doShareUrlRecordTask(context, accessToken, MeasureType.ET.getDataName(), null, null, currentMonth, progress, taskListener);

        super.share();
    }


    /**
     * Parses curYearMonth with the year-month pattern, then formats the resulting time with the
     * share-month pattern to give the month shown in the description.
     */
    private String getFormattedDate() {
        //获得指定日期所在月的显示
        return "" + DateUtil.format(DateUtil.parse(report.curYearMonth, DateUtil.PATTERN_YEAR_MONTH).getTime(),
                DateUtil.PATTERN_SHARE_MONTH);
    }

}
