/*
 * Builds the share text for blood-pressure statistics and starts the request for a statistics
 * share link. initData takes the ReportEntity from TemporaryData and fills a ShareContent. The
 * title comes from a string resource and the description from overall and monthly counts. The
 * thumbnail is a fixed pie-chart drawable. share does not read report; it calls the statistics
 * variant of the GroupHelper link task and then the base share.
 */
package com.sellarel.cloud.measure.bloodpressure.share.external;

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

public class BloodPressureStatisticsShare extends AbstractCloudShare {

    /**
     * Set by initData; getDescription reads it, so it must be non-null by then.
     */
    private ReportEntity report;

    public BloodPressureStatisticsShare(Context context) {
        super(context);
    }

    @Override
    protected void initData() {
        // When no report is stored the method returns before any share text is built.
        if (TemporaryData.containsKey(ReportEntity.class.getName())) {
            report = (ReportEntity) TemporaryData.get(ReportEntity.class.getName());
        } else {
            return;
        }
        // Writing back under the key just read leaves the entry holding this report.
        TemporaryData.save(ReportEntity.class.getName(), report);
        shareContent = new ShareContent();
        // getTitle is called again for the email and SMS fields, so all of them share one resource
        // string.
        shareContent.setTitle(getTitle());
        shareContent.setDescription(getDescription());
        // Unlike the single-measurement share, the thumbnail here does not depend on the data.
        shareContent.setThumbnail(ImageUtil.loadThumbnail(context, R.drawable.group_chat_graph_stat_pie, 30));
        shareContent.setEmailSubject(context.getString(R.string.share_email_subject, getTitle()));
        shareContent.setEmailFootTitle(context.getString(R.string.share_email_foot_title, account.getNickname(), getTitle()));
        shareContent.setEmailContent(context.getString(R.string.share_email_contenet));
        shareContent.setSmsContent(context.getString(R.string.share_sms_description, account.getNickname(), getTitle()));
        shareContent.setShareFlags(268435462);
    }

    private String getTitle() {
        // Read from resources on each call, so it follows the context's current locale.
        return context.getString(R.string.stat_bp);
    }

    @Override
    public void share() {
        // The token comes from the AccountProxy singleton, not the inherited account field.
        String accessToken = AccountProxy.getInstance().getAccount().getAccessToken();
        CustomDialogProgress progress = new CustomDialogProgress(context, context.getString(R.string.share_progress_hint));
        // This task takes no month, record ID or measure UID, so the link is chosen only by the
        // data name.
        GroupHelper.doStatShareUrlRecordTask(context, accessToken, MeasureType.BP.getDataName(), progress, taskListener);
        super.share();
    }

    private String getDescription() {
        // The arguments fill the format placeholders in order: name, total, abnormal, month total,
        // month abnormal. For example, 40, 5, 12 and 1 fill them in that order. Reordering them
        // would put the counts in the wrong places.
        return context.getString(R.string.stat_describe, context.getString(R.string.stat_bp),
                report.totalCounts, report.abnormalCounts, report.monthTotalCounts, report.monthAbnormalCounts)
                + "";
    }
}
