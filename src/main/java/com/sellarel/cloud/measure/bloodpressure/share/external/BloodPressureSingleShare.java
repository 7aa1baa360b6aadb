/*
 * Builds the share text for one blood-pressure measurement and starts the request for a link to
 * that record. initData reads a BloodPressure from TemporaryData under its class name. It fills a
 * ShareContent from string resources: the title and description show the high and low values and
 * the rate, and the thumbnail is picked by the abnormal state. share runs only when that
 * measurement was found. It then passes the record ID to GroupHelper and calls the base share.
 */
package com.sellarel.cloud.measure.bloodpressure.share.external;

import android.content.Context;

import com.sellarel.cloud.base.controller.module.type.MeasureType;
import com.sellarel.cloud.base.other.GroupHelper;
import com.sellarel.cloud.base.other.TemporaryData;
import com.sellarel.cloud.measure.bloodpressure.BloodPressureModule;
import com.sellarel.cloud.share.AbstractCloudShare;
import com.sellarel.cloud.share.ShareContent;
import com.sellarel.framework.util.ImageUtil;
import com.sellarel.framework.task.progress.CustomDialogProgress;
import com.sellarel.mcloud.data.bean.dbtable.BloodPressure;
import com.sellarel.mcloud.kidney.R;

public class BloodPressureSingleShare extends AbstractCloudShare {

    /**
     * The single measurement being shared; null when TemporaryData held none.
     */
    private BloodPressure bloodPressure;

    public BloodPressureSingleShare(Context context) {
        super(context);
    }

    @Override
    protected void initData() {
        // If no measurement is stored, bloodPressure stays null and share does nothing.
        if (TemporaryData.containsKey(BloodPressure.class.getName())) {
            bloodPressure = (BloodPressure) TemporaryData.get(BloodPressure.class.getName());
        } else {
            return;
        }
        // Writing it back under the same key leaves the entry holding this measurement.
        TemporaryData.save(BloodPressure.class.getName(), bloodPressure);
        shareContent = new ShareContent();
        shareContent.setTitle(context.getString(R.string.share_title, context.getString(R.string.blood_pressure)));
        // High and low fill the value-range resource and the rate fills the second argument;
        // intValue() gives whole numbers, so for example 128 and 82 with rate 70 appear as
        // integers.
        shareContent.setDescription(context.getString(R.string.share_bp_single_wx_descriptions, context.getString(R.string.bp_value_section, bloodPressure.getHigh().intValue(), bloodPressure.getLow().intValue()), "" + bloodPressure.getRate().intValue()));

        // The image resource depends on the measurement's abnormal state, so normal and abnormal
        // readings get different thumbnails.
        shareContent.setThumbnail(ImageUtil.loadThumbnail(context, BloodPressureModule.resourcesMatch2Share(bloodPressure.getAbnormal()), 30));

        shareContent.setEmailSubject(context.getString(R.string.share_single_email_subject, context.getString(R.string.blood_pressure)));
        shareContent.setEmailFootTitle(context.getString(R.string.share_single_email_foot_title, account.getNickname(), context.getString(R.string.blood_pressure)));
        shareContent.setEmailContent(context.getString(R.string.share_email_contenet));
        shareContent.setSmsContent(context.getString(R.string.share_single_sms_description, account.getNickname(), context.getString(R.string.blood_pressure)));
        // Same flag value as the other share classes in this package.
        shareContent.setShareFlags(268435462);
    }

    @Override
    public void share() {
        // Neither the link task nor super.share runs without a measurement.
        if (bloodPressure != null) {
            // Uses the inherited account field, whereas the other shares here ask AccountProxy for
            // the account.
            String accessToken = account.getAccessToken();
            String measureType = MeasureType.BP.getDataName();
            Integer recordId = bloodPressure.getRecordID();
            CustomDialogProgress progress = new CustomDialogProgress(context, context.getString(R.string.share_progress_hint));
            // Only the record ID is passed; the measure UID and date slots stay null.
            GroupHelper.doShareUrlRecordTask(context, accessToken, measureType, recordId, null, null, progress, taskListener);
            // The base share runs as soon as the link task has been started.
            super.share();
        }
    }
}
