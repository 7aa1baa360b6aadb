/*
 * Shares one event's wave from the EcgSegment left in TemporaryData. The time comes from its
 * measure UID, and the link request sends its segment id.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.share.external;

import android.content.Context;

import com.sellarel.cloud.base.other.TemporaryData;
import com.sellarel.cloud.share.request.ShareParamsBuilder;
import com.sellarel.framework.util.DateUtil;
import com.sellarel.mcloud.data.bean.dbtable.EcgSegment;
import com.sellarel.mcloud.kidney.R;

/**
 * Shares the wave of one event: the EcgSegment that the screen stored in TemporaryData under its
 * class name. Its measure UID begins with its start time (yyyyMMddHHmmss).
 */
public class EcgWaveSingleShare extends EcgShare {

    private EcgSegment segment;

    public EcgWaveSingleShare(Context context) {
        super(context);
    }

    @Override
    protected void initData() {
        segment = (EcgSegment) TemporaryData.get(EcgSegment.class.getName());
        if (segment != null) {
            // Only the first 14 characters are parsed; a shorter UID throws before any content is
            // built.
            initContent(R.string.ecg_wave, DateUtil.parse(segment.getMeasureUID().substring(0, 14), DateUtil.PATTERN_UID_TIME).getTime());
        }
    }

    @Override
    public void share() {
        if (segment != null) {
            // The segment id is sent as text.
            requestLink(ShareParamsBuilder.create().setSegmentId(String.valueOf(segment.getSegmentId())), segment.getMeasureUID());
        }
        super.share();
    }
}
