package com.sellarel.cloud.base.controller.module.type;

/**
 * The measurement modules: blood pressure, blood sugar, weight, body temperature, urine protein,
 * haemodialysis, ECG and peritoneal dialysis.
 */
public enum MeasureType {
    BP, BS, WEIGHT, BBT, UP, HD, ECG, DF, DCG1
}
