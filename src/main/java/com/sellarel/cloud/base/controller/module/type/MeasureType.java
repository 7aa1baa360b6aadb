package com.sellarel.cloud.base.controller.module.type;

import java.util.Locale;

/**
 * The measurement modules: blood pressure, blood sugar, weight, body temperature, urine protein,
 * haemodialysis, ECG, peritoneal dialysis and ear temperature.
 */
public enum MeasureType {
    BP, BS, WEIGHT, BBT, UP, HD, ECG, DF, ET;

    /** The type's code with the server, e.g. "bp". */
    public String getDataName() {
        return name().toLowerCase(Locale.US);
    }
}
