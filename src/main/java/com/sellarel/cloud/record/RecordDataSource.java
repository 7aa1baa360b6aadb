package com.sellarel.cloud.record;

import com.sellarel.framework.data.bean.UseLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent records loaded so far, page after page, in the order shown.
 */
public class RecordDataSource {

    private final List<UseLog> records = new ArrayList<>();

    public UseLog get(int position) {
        return records.get(position);
    }

    public int size() {
        return records.size();
    }

    void clear() {
        records.clear();
    }

    void addAll(List<UseLog> page) {
        records.addAll(page);
    }
}
