/*
 * Turns sample positions into screen points for wave drawing, with fixed parameters per instance.
 * x grows linearly with the index, and y is the clamped value's share of the range laid over the
 * height.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.coordinate;

/**
 * Maps a sample (its index and value) to a point of a wave drawing: x runs pxPerSample to the
 * right per index from originIndex at left; the value range minValue..maxValue spans top..bottom,
 * growing upward for direction -1 and downward otherwise. Values outside the range are clamped.
 */
public class WaveCoordinateMapper {

    public static class WavePoint {
        public float x;
        public float y;
    }

    private final int originIndex;
    private final int direction;
    private final int left;
    private final float pxPerSample;
    private final int minValue;
    private final int maxValue;
    private final int top;
    private final int bottom;

    /** pxPerCm, the size of a 1 cm grid cell, is the scale the value range was chosen for. */
    public WaveCoordinateMapper(int originIndex, int direction, int left, int right, float pxPerSample, int minValue,
            int maxValue, int top, int bottom, float pxPerCm) {
        this.originIndex = originIndex;
        this.direction = direction;
        this.left = left;
        this.pxPerSample = pxPerSample;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.top = top;
        this.bottom = bottom;
    }

    public WavePoint map(int index, int value) {
        WavePoint point = new WavePoint();
        // Indexes before originIndex land left of left.
        point.x = left + (index - originIndex) * pxPerSample;
        // Share of the range after clamping: with range -100..100, value 50 gives 0.75 and value
        // 300 gives 1.
        float part = (Math.max(minValue, Math.min(maxValue, value)) - minValue) / (float) (maxValue - minValue);
        // Continuing the example with top 0 and bottom 200: direction -1 gives y 50, any other
        // direction gives y 150.
        point.y = direction < 0 ? bottom - part * (bottom - top) : top + part * (bottom - top);
        return point;
    }
}
