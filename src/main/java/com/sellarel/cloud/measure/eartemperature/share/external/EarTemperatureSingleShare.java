/*
 * Builds the share content for a single ear temperature record and requests a share link for that
 * record's id. initData reads the record from the temporary store and, only when present, fills
 * shareContent with localized strings and a thumbnail chosen by the record's abnormal value. share
 * reads the record id, so it relies on initData having found a record.
 */
package com.sellarel.cloud.measure.eartemperature.share.external;

import android.content.Context;

import com.sellarel.cloud.base.controller.module.type.MeasureType;
import com.sellarel.cloud.base.other.GroupHelper;
import com.sellarel.cloud.base.other.TemporaryData;
import com.sellarel.cloud.measure.eartemperature.EarTemperatureModule;
import com.sellarel.cloud.share.AbstractCloudShare;
import com.sellarel.cloud.share.ShareContent;
import com.sellarel.framework.util.ImageUtil;
import com.sellarel.framework.task.progress.CustomDialogProgress;
import com.sellarel.mcloud.data.bean.dbtable.EarTemperature;
import com.sellarel.mcloud.kidney.R;

/**
 * 体温单条-第三方分享.
 */
public class EarTemperatureSingleShare extends AbstractCloudShare {

    /**
     * Single record taken from the temporary store. It supplies the thumbnail choice, the
     * displayed temperature and the record id for the link.
     */
    private EarTemperature earTemperature;

    public EarTemperatureSingleShare(Context context) {
        super(context);
    }

    /**
     * EarTemperature数据初始化
     */
    @Override
    protected void initData() {

        if (TemporaryData.containsKey(EarTemperature.class.getName())) {
            earTemperature = (EarTemperature) TemporaryData.get(EarTemperature.class.getName());
            // Stores the record back under the same key, so the store still holds it after this
            // read.
            TemporaryData.save(EarTemperature.class.getName(), earTemperature);

            shareContent = new ShareContent();
            shareContent.setTitle(context.getString(R.string.share_title, context.getString(R.string.body_temperature)));
            // The image resource is chosen by EarTemperatureModule.resourcesMatch2Share from the
            // record's abnormal value, so normal and abnormal readings can get different
            // thumbnails.
            shareContent.setThumbnail(ImageUtil.loadThumbnail(context, EarTemperatureModule.resourcesMatch2Share(earTemperature
                    .getAbnormal()), 30));
            shareContent.setDescription(context.getString(R.string.share_et_single_wx_descriptions, earTemperature.getTemperatureDisplay()));
            shareContent.setEmailSubject(context.getString(R.string.share_single_email_subject, context.getString(R.string.body_temperature)));
            shareContent.setEmailFootTitle(context.getString(R.string.share_single_email_foot_title, account.getNickname(), context.getString(R.string.body_temperature)));
            shareContent.setEmailContent(context.getString(R.string.share_email_contenet));
            shareContent.setSmsContent(context.getString(R.string.share_single_sms_description, account.getNickname(), context.getString(R.string.body_temperature)));
            shareContent.setShareFlags(268435462);
        }

    }

    @Override
    public void share() {

        // Takes the token from the base class account field, where the other ear temperature
        // shares fetch the account through AccountProxy.
        String accessToken = account.getAccessToken();
        String dataName = MeasureType.ET.getDataName();
        Integer recordId = earTemperature.getRecordID();
        CustomDialogProgress progress = new CustomDialogProgress(context, context.getString(R.string.share_progress_hint));
        // Only the record id is passed; the measure id and month slots are null. The link task
        // starts before the base class share runs.
        GroupHelper.doShareUrlRecordTask(context, accessToken, dataName, recordId, null, null, progress, taskListener);

        super.share();
    }

}
