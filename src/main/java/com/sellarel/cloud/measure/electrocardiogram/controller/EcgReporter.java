/*
 * Is a process-wide holder that screens fill before a report is built. It takes a start time,
 * either a live SparseArray of segments or a fixed list, and the heart-rate array.
 */
package com.sellarel.cloud.measure.electrocardiogram.controller;

import android.util.SparseArray;

import com.sellarel.mcloud.data.bean.dbtable.EcgSegment;
import com.sellarel.mcloud.data.bean.java.HeartRate;

import java.util.ArrayList;
import java.util.List;

/**
 * The inputs of the multi-lead record's report: its start (epoch ms), its segments in id order and
 * its minute heart rates. A segment map handed over is the live one; refresh() takes its current
 * segments again.
 */
public class EcgReporter {

    private static EcgReporter instance;

    public long startMillis;
    public List<EcgSegment> segments = new ArrayList<EcgSegment>();
    public HeartRate[] heartRates;
    private SparseArray<EcgSegment> segmentMap;

    public static synchronized EcgReporter getInstance() {
        if (instance == null) {
            instance = new EcgReporter();
        }
        return instance;
    }

    public void setSegmentMap(long startMillis, SparseArray<EcgSegment> segmentMap) {
        this.startMillis = startMillis;
        this.segmentMap = segmentMap;
    }

    /**
     * Clearing the map keeps a later refresh from replacing the list given here.
     */
    public void setSegmentList(long startMillis, List<EcgSegment> segments) {
        this.startMillis = startMillis;
        this.segmentMap = null;
        this.segments = segments;
    }

    public void setHeartRates(HeartRate[] heartRates) {
        this.heartRates = heartRates;
    }

    /**
     * SparseArray.valueAt walks keys in ascending order, so keys 3, 1, 2 give segments 1, 2, 3. A
     * new list replaces the old one, so a caller still holding the previous list sees no change.
     * With no map, nothing happens.
     */
    public void refresh() {
        if (segmentMap != null) {
            List<EcgSegment> list = new ArrayList<EcgSegment>();
            for (int i = 0; i < segmentMap.size(); i++) {
                list.add(segmentMap.valueAt(i));
            }
            segments = list;
        }
    }
}
