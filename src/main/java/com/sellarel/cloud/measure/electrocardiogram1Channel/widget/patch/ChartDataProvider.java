/*
 * Pull interface: the chart calls getData on every redraw with an inclusive index range, so 0 to
 * 1439 at TYPE_MINUTE covers one day.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.widget.patch;

/**
 * Gives a chart its values: getData returns the points from start to end (inclusive) at the
 * scale, or null when there are none.
 */
public interface ChartDataProvider {

    enum ChartScale {
        TYPE_MINUTE, TYPE_SECOND
    }

    float[] getData(int start, int end, ChartScale scale);

    @Deprecated
    void onPositionChanged(int canvasId, float value);
}
