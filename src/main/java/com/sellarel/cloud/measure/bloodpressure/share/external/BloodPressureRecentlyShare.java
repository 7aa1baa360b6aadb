/*
 * Builds the share text for a recent blood-pressure trend and starts the request for its share
 * link. initData takes the ReportEntity from TemporaryData and writes a description from its total
 * and abnormal counts. share identifies the data by the report's measureUID rather than by a
 * month. share reads report unchecked, so a report must have been stored before initData ran.
 */
package com.sellarel.cloud.measure.bloodpressure.share.external;

import android.content.Context;

import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.base.controller.module.type.MeasureType;
import com.sellarel.cloud.base.other.GroupHelper;
import com.sellarel.cloud.base.other.TemporaryData;
import com.sellarel.cloud.share.AbstractCloudShare;
import com.sellarel.cloud.share.ShareContent;
import com.sellarel.framework.task.progress.CustomDialogProgress;
import com.sellarel.mcloud.data.bean.java.ReportEntity;

public class BloodPressureRecentlyShare extends AbstractCloudShare {

    /**
     * Filled by initData from TemporaryData; null if nothing was stored.
     */
    private ReportEntity report;

    public BloodPressureRecentlyShare(Context context) {
        super(context);
    }

    @Override
    protected void initData() {
        // A missing report ends the method before shareContent is created.
        if (TemporaryData.containsKey(ReportEntity.class.getName())) {
            report = (ReportEntity) TemporaryData.get(ReportEntity.class.getName());
        } else {
            return;
        }
        // The entry is written back under the same key it was read from.
        TemporaryData.save(ReportEntity.class.getName(), report);
        shareContent = new ShareContent();
        shareContent.setTitle("血压趋势");
        // With totalCounts 10 and abnormalCounts 2 this reads "近10次检测结果中，血压异常情况出现2次".
        shareContent.setDescription("近" + report.totalCounts + "次检测结果中，血压异常情况出现" + report.abnormalCounts + "次");
        shareContent.setEmailSubject("优肾血压趋势分享");
        shareContent.setEmailFootTitle(account.getNickname() + "给您分享了血压趋势，来自优肾");
        shareContent.setEmailContent("我正在使用优肾，将健康信息与您分享！");
        shareContent.setSmsContent(account.getNickname() + "给您分享了血压趋势," + "来自优肾" + "\n");
        shareContent.setShareFlags(268435462);
    }

    @Override
    public void share() {
        String accessToken = AccountProxy.getInstance().getAccount().getAccessToken();
        CustomDialogProgress progress = new CustomDialogProgress(context, "正在生成链接");
        // Only the measure UID slot is filled; the record ID and date slots are null, unlike the
        // month-based shares.
        GroupHelper.doShareUrlRecordTask(context, accessToken, MeasureType.BP.getDataName(), null, report.measureUID, null, progress, taskListener);
        // Called directly after starting the link task, without waiting on taskListener.
        super.share();
    }
}
