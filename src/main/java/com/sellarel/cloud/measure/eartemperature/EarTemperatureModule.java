package com.sellarel.cloud.measure.eartemperature;

import com.sellarel.mcloud.kidney.R;

/**
 * The ear-temperature module.
 */
public class EarTemperatureModule {

    /** The share thumbnail of a measurement's abnormal level: 0 normal, anything else abnormal. */
    public static int resourcesMatch2Share(int abnormal) {
        return abnormal == 0 ? R.drawable.share_et_normal : R.drawable.share_et_abnormal;
    }
}
