/*
 * Maps a blood-pressure measurement's abnormal level to its share thumbnail drawable.
 */
package com.sellarel.cloud.measure.bloodpressure;

import com.sellarel.mcloud.kidney.R;

/**
 * The blood-pressure module.
 */
public class BloodPressureModule {

    /** The share thumbnail of a measurement's abnormal level: 0 normal, anything else abnormal. */
    public static int resourcesMatch2Share(int abnormal) {
        // Any nonzero level, negative included, picks the abnormal image.
        return abnormal == 0 ? R.drawable.share_bp_normal : R.drawable.share_bp_abnormal;
    }
}
