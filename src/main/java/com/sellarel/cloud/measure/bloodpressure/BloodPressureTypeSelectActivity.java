/*
 * Opens the blood-pressure type-selection screen, passing the measure type and a measure flag as
 * extras.
 */
package com.sellarel.cloud.measure.bloodpressure;

import android.content.Context;

import com.sellarel.cloud.base.StandInActivity;
import com.sellarel.cloud.base.controller.module.type.MeasureType;

/** Stand-in screen (its code is not part of this project): opens titled from what its caller hands it. */
public class BloodPressureTypeSelectActivity extends StandInActivity {

    public static void start(Context context, MeasureType type, boolean measure) {
        // Code reading these extras must use the keys "measure_type" and "measure".
        context.startActivity(intent(context, BloodPressureTypeSelectActivity.class, null).putExtra("measure_type", type).putExtra("measure", measure));
    }
}
