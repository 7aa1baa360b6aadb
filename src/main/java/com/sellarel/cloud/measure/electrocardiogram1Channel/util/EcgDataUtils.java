/*
 * Builds the trend chart's normal band from HeartRateLevel, so the band follows the current
 * measure type: 75-160 for type 2, 50-120 otherwise.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.util;

import com.sellarel.cloud.measure.electrocardiogram1Channel.widget.patch.SingleChannelChart;
import com.sellarel.framework.data.bean.Account;

/**
 * Chart settings of the ECG report.
 */
public class EcgDataUtils {

    /** The normal heart rate band of the person measured. */
    public static SingleChannelChart.ChartConfig getChartConfig(Account account) {
        return new SingleChannelChart.ChartConfig(HeartRateLevel.low(), HeartRateLevel.high());
    }
}
