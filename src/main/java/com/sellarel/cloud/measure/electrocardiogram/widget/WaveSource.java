/*
 * Declares only the WaveReader contract a wave strip draws from: read fills a buffer from an
 * offset, draw paints, and getStride spaces samples.
 */
package com.sellarel.cloud.measure.electrocardiogram.widget;

import android.graphics.Canvas;

/**
 * Where a wave strip takes its samples from and how it draws them.
 */
public class WaveSource {

    public interface WaveReader {
        /** Reads samples from offset into buf; returns how many. */
        int read(int offset, short[] buf);

        void draw(int x, short[] data, Canvas canvas, boolean background);

        /** Samples per x step. */
        int getStride();
    }
}
