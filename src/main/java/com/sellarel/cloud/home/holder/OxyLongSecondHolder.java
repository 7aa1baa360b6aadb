/*
 * Adds no code, so it binds exactly as OxyLongHolder does.
 */
package com.sellarel.cloud.home.holder;

import android.view.View;

/**
 * Long oxygen monitoring of type 8, shown as type 5 is.
 */
public class OxyLongSecondHolder extends OxyLongHolder {

    public OxyLongSecondHolder(View itemView) {
        super(itemView);
    }
}
