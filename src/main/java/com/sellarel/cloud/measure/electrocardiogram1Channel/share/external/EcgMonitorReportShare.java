/*
 * Builds and sends a share of a monitoring report from the Record left in TemporaryData. initData
 * reads it and fills the share content, and share requests the link before the base share runs.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.share.external;

import android.content.Context;

import com.sellarel.cloud.base.other.TemporaryData;
import com.sellarel.cloud.share.request.ShareParamsBuilder;
import com.sellarel.mcloud.data.bean.dbtable.Record;
import com.sellarel.mcloud.kidney.R;

/**
 * Shares the monitoring report of the Record that the screen stored in TemporaryData under its
 * class name.
 */
public class EcgMonitorReportShare extends EcgShare {

    private Record record;

    public EcgMonitorReportShare(Context context) {
        super(context);
    }

    @Override
    protected void initData() {
        record = (Record) TemporaryData.get(Record.class.getName());
        if (record != null) {
            // Measure time is in seconds; times 1000 gives the milliseconds initContent formats.
            initContent(R.string.ecg_report, record.getMeasureTime() * 1000L);
        }
    }

    @Override
    public void share() {
        if (record != null) {
            ShareParamsBuilder builder = ShareParamsBuilder.create();
            // A record id is sent only once the server has given one.
            if (record.getRecordID() != null) {
                builder.setRecordId(record.getRecordID().intValue());
            }
            requestLink(builder, record.getMeasureUID());
        }
        // Runs even without a record, in which case no link is requested.
        super.share();
    }
}
