/*
 * Checks RecordModel's paging against the server HomeRun starts, counting /api/recordList requests
 * in that server's call log. One model and its data source are created per test instance. The
 * model gets an account before each test, and the server is stopped afterwards.
 */
package com.sellarel.cloud.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sellarel.cloud.home.HomeRun;
import com.sellarel.framework.data.bean.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RecordModelTest {

    private HomeRun run;
    private final RecordModel model = new RecordModel();
    private final RecordDataSource records = model.getDataSource();

    @Before
    public void startServer() throws Exception {
        run = new HomeRun();
        model.setAccount(new Account(1001, "token-1001"));
    }

    @After
    public void stopServer() {
        run.stop();
    }

    private int calls() {
        // Counts exact path matches, so each page request adds one.
        return Collections.frequency(run.server.calls(), "/api/recordList");
    }

    @Test
    public void asksForOnePageAtATimeAndDropsThePageOfAnEarlierStart() {
        // A footer shown twice while its page is on the way asks once.
        model.loadNextPage();
        // This second call comes while the first page is still in flight, and must not add a
        // request.
        model.loadNextPage();
        HomeRun.waitFor(() -> records.size() == 10);
        assertEquals(1, calls());

        // Starting over while a page is on its way: only the new first page counts.
        model.loadNextPage();
        model.resetPage();
        model.loadNextPage();
        HomeRun.waitFor(() -> records.size() == 10);
        // Waits another half second so that a late page of the earlier start would have arrived.
        // Size must still be 10, with the first row from the new page.
        long settled = System.currentTimeMillis() + 500;
        HomeRun.waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(10, records.size());
        assertEquals("2026-12-14 08:30", records.get(0).getTime());

        // The short second page is the last.
        model.loadNextPage();
        // A total of 12 means the second page brought only 2 rows, fewer than the 10 of a full
        // page, and that ends the paging.
        HomeRun.waitFor(() -> records.size() == 12);
        assertFalse(records.hasMore());
    }
}
