/*
 * Adds no code of its own, so it binds exactly as BloodSugarHolder does.
 */
package com.sellarel.cloud.home.holder;

import android.view.View;

/**
 * Blood sugar of type 4, shown as type 3 is.
 */
public class BloodSugarAltHolder extends BloodSugarHolder {

    public BloodSugarAltHolder(View itemView) {
        super(itemView);
    }
}
