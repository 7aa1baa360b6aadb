package com.sellarel.cloud.measure;

import android.content.Context;

import com.sellarel.cloud.base.StandInActivity;
import com.sellarel.cloud.base.controller.module.type.MeasureType;

/** Stand-in screen (its code is not part of this project): opens titled from what its caller hands it. */
public class MeasureActivity extends StandInActivity {

    public static void start(Context context, MeasureType type) {
        context.startActivity(intent(context, MeasureActivity.class, null).putExtra("measure_type", type));
    }

    public static void start(Context context, MeasureType type, boolean first, boolean second, boolean third) {
        context.startActivity(intent(context, MeasureActivity.class, null).putExtra("measure_type", type)
                .putExtra("flags", new boolean[]{first, second, third}));
    }
}
