/*
 * RecordModel feeds pages in through the package-private clear and addPage, while screens only
 * read by position.
 */
package com.sellarel.cloud.record;

import com.sellarel.framework.data.bean.UseLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent records loaded so far, page after page, in the order shown.
 */
public class RecordDataSource {

    private final List<UseLog> records = new ArrayList<>();
    private boolean more = true;

    public UseLog get(int position) {
        return records.get(position);
    }

    public int size() {
        return records.size();
    }

    /** Whether the server may hold records after these: the last page came full. */
    public boolean hasMore() {
        return more;
    }

    void clear() {
        records.clear();
        more = true;
    }

    void addPage(List<UseLog> page, int pageSize) {
        records.addAll(page);
        // With a page size of 10, a page of 7 sets this false. A page of exactly 10 keeps it true,
        // even when nothing follows.
        more = page.size() >= pageSize;
    }
}
