/*
 * Two-level cache of ECG slices keyed by integer timestamps. Up to 600 slices are held strongly in
 * an access-ordered LinkedHashMap. When a put pushes it past 600, the least recently used entry
 * moves to a map of soft references that the garbage collector may clear. get tries the strong map
 * first, then the soft map. put keys by the converted timestamp shifted right by 2, while get
 * looks up the key it is given unchanged.
 */
package com.sellarel.cloud.measure.electrocardiogram.cache;

import android.util.Log;

import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgTimeUtil;
import com.sellarel.mcloud.data.bean.java.EcgSlice;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WaveCache {

    /**
     * removeEldestEntry runs after each insert and returns true only above 600 entries, so the map
     * settles at 600.
     */
    private HashMap<Integer, EcgSlice> hotSlices = new LinkedHashMap<Integer, EcgSlice>(600, 0.75F, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Integer, EcgSlice> eldest) {
            if (this.size() > 600) {
                softSlices.put(eldest.getKey(), new SoftReference<>(eldest.getValue()));
                return true;
            }
            return false;
        }
    };
    private ConcurrentHashMap<Integer, SoftReference<EcgSlice>> softSlices = new ConcurrentHashMap<>(600);

    public void clear() {
        synchronized (hotSlices) {
            hotSlices.clear();
        }
        softSlices.clear();
    }

    /**
     * A null key or slice is ignored; a converted time of 1000 is stored at slot 250.
     */
    public void put(Integer keyTimestamp, EcgSlice slice) {
        if (keyTimestamp == null || slice == null) {
            return;
        }
        int slot = (int) (EcgTimeUtil.convertTimeStamp(keyTimestamp.intValue()) >> 2);
        Log.v("WaveCache", "wave add time = [" + slot / 250 + "]");
        synchronized (hotSlices) {
            hotSlices.put(slot, slice);
        }
    }

    public EcgSlice get(Integer keyTimestamp) {
        EcgSlice slice = getHot(keyTimestamp);
        if (slice == null) {
            slice = getSoft(keyTimestamp);
        }
        return slice;
    }

    private EcgSlice getHot(Integer keyTimestamp) {
        EcgSlice slice;
        synchronized (hotSlices) {
            // A hit is re-inserted so it becomes the most recently used entry and is the last to
            // be demoted.
            slice = hotSlices.get(keyTimestamp);
            if (slice != null) {
                hotSlices.remove(keyTimestamp);
                hotSlices.put(keyTimestamp, slice);
            }
        }
        return slice;
    }

    private EcgSlice getSoft(Integer keyTimestamp) {
        EcgSlice slice = null;
        SoftReference<EcgSlice> ref = softSlices.get(keyTimestamp);
        if (ref != null) {
            slice = ref.get();
            // A cleared reference is removed so dead entries do not pile up.
            if (slice == null) {
                softSlices.remove(keyTimestamp);
            }
        }
        return slice;
    }
}
