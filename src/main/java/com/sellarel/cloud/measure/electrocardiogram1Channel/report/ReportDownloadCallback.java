/*
 * Receives a report download's result code and text.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.report;

/**
 * Told the outcome of a report download: result 0 with the report text, otherwise a failure.
 */
public interface ReportDownloadCallback {

    void onResult(int result, String content);
}
