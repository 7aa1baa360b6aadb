/*
 * Builds the share content for the recent trend of ear temperature readings and requests a share
 * link tied to a measure id. initData fills shareContent from a report in the temporary store,
 * only when one exists. share reads report.measureUID, so it relies on that report having been
 * loaded.
 */
package com.sellarel.cloud.measure.eartemperature.share.external;

import android.content.Context;

import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.base.controller.module.type.MeasureType;
import com.sellarel.cloud.base.other.GroupHelper;
import com.sellarel.cloud.base.other.TemporaryData;
import com.sellarel.cloud.share.AbstractCloudShare;
import com.sellarel.cloud.share.ShareContent;
import com.sellarel.framework.task.progress.CustomDialogProgress;
import com.sellarel.mcloud.data.bean.java.ReportEntity;

/**
 * 体温-近期状况.
 */
public class EarTemperatureRecentlyShare extends AbstractCloudShare {

    /**
     * Report taken from the temporary store. Its counts fill the description and its measureUID
     * identifies the link target.
     */
    private ReportEntity report;

    public EarTemperatureRecentlyShare(Context context) {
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
            shareContent.setTitle("体温趋势");
            // Builds the text from the report's counts. For example, totalCounts 10 and
            // abnormalCounts 1 give 近10次检测结果中，体温异常情况出现1次.
            shareContent.setDescription("近" + report.totalCounts + "次检测结果中，体温异常情况出现" + report.abnormalCounts + "次");
            shareContent.setEmailSubject("优肾体温趋势分享");
            shareContent.setEmailFootTitle(account.getNickname() +"给您分享了体温趋势，来自优肾");
            shareContent.setEmailContent("我正在使用优肾，将健康信息与您分享！");
            shareContent.setSmsContent(account.getNickname() + "给您分享了体温趋势,来自优肾\n");
            shareContent.setShareFlags(268435462);
        }
    }

    @Override
    public void share() {
        String accessToken = AccountProxy.getInstance().getAccount().getAccessToken();
        CustomDialogProgress progress = new CustomDialogProgress(context, "正在生成链接");

        // Unlike the list and monthly shares, this passes the measureUID and no month, so the link
        // is keyed by measure rather than by month.
        GroupHelper.doShareUrlRecordTask(context, accessToken, MeasureType.ET.getDataName(), null, report.measureUID, null, progress, taskListener);

        super.share();
    }

}
