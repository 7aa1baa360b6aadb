/*
 * Adds no code, so it binds as WeightHolder does.
 */
package com.sellarel.cloud.home.holder;

import android.view.View;

/**
 * Weight of type 9, shown as type 13 is.
 */
public class WeightExtraHolder extends WeightHolder {

    public WeightExtraHolder(View itemView) {
        super(itemView);
    }
}
