/*
 * Builds the share text for a blood-pressure month list and starts the request for its share link.
 * initData reads the ReportEntity held in TemporaryData under its class name and fills a
 * ShareContent. The description is the report's month, reformatted. share later passes the same
 * month to GroupHelper and then runs the base share. share reads report without a null check, so
 * initData must have found a report first.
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

public class BloodPressureListShare extends AbstractCloudShare {

    /**
     * Set only by initData; stays null when TemporaryData holds no entry for ReportEntity.
     */
    private ReportEntity report;

    public BloodPressureListShare(Context context) {
        super(context);
    }

    @Override
    protected void initData() {
        // With no stored report the method returns before shareContent is assigned here.
        if (TemporaryData.containsKey(ReportEntity.class.getName())) {
            report = (ReportEntity) TemporaryData.get(ReportEntity.class.getName());
        } else {
            return;
        }
        // Read and write use the same class-name key, so after this call the entry holds this
        // report.
        TemporaryData.save(ReportEntity.class.getName(), report);
        shareContent = new ShareContent();
        shareContent.setTitle("血压列表");
        shareContent.setDescription(getFormattedMonth());

        shareContent.setEmailSubject("优肾血压列表分享");
        shareContent.setEmailFootTitle(account.getNickname() + "给您分享了血压列表，来自优肾");
        shareContent.setEmailContent("我正在使用优肾，将健康信息与您分享！");
        shareContent.setSmsContent(account.getNickname() + "给您分享了血压列表," + "来自优肾" + "\n");
        // The same flag value is set by every share class in this package.
        shareContent.setShareFlags(268435462);
    }

    @Override
    public void share() {
        // The token comes from the AccountProxy singleton rather than the inherited account field.
        String accessToken = AccountProxy.getInstance().getAccount().getAccessToken();
        String dateStr = report.curYearMonth;
        CustomDialogProgress progress = new CustomDialogProgress(context, "正在生成链接");
        // Of the three slots after the data name, only the last one (the month string) is filled
        // here.
        GroupHelper.doShareUrlRecordTask(context, accessToken, MeasureType.BP.getDataName(), null, null, dateStr, progress, taskListener);
        // The base share runs straight after the link task is started; the code does not wait on
        // taskListener first.
        super.share();
    }

    private String getFormattedMonth() {
        // Parses curYearMonth with the year-month pattern and formats the resulting time with the
        // share-month pattern; the leading empty string only forces a String result.
        return "" + DateUtil.format(DateUtil.parse(report.curYearMonth, DateUtil.PATTERN_YEAR_MONTH).getTime(), DateUtil.PATTERN_SHARE_MONTH);
    }
}
