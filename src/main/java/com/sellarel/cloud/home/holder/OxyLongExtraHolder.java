/*
 * Adds no code, so it binds exactly as OxyLongHolder does.
 */
package com.sellarel.cloud.home.holder;

import android.view.View;

/**
 * Long oxygen monitoring of type 7, shown as type 5 is.
 */
public class OxyLongExtraHolder extends OxyLongHolder {

    public OxyLongExtraHolder(View itemView) {
        super(itemView);
    }
}
