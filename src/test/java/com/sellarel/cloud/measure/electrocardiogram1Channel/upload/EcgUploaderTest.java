/*
 * Tests the upload of a record's ECG seconds to the local test server that HomeRun runs: the
 * attachment file is made once the record has a server id, blocks are retried while the token is
 * refused, blocks bound for one file never land in the next, and the guard codes of
 * uploadRecordFile and writeBlock. The server's JSON state is read to see what arrived, and each
 * test resets the uploader, closes the record and stops the server afterwards.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.upload;

import static com.sellarel.cloud.measure.electrocardiogram1Channel.EcgRun.sinus;
import static com.sellarel.cloud.measure.electrocardiogram1Channel.EcgRun.startLive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sellarel.CloudApplication;
import com.sellarel.cloud.home.HomeRun;
import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordDataCache;
import com.sellarel.cloud.measure.electrocardiogram1Channel.controller.EcgRecordController;
import com.sellarel.mcloud.background.util.IOUtils;
import com.sellarel.mcloud.data.bean.dbtable.Record;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = CloudApplication.class)
public class EcgUploaderTest {

    private HomeRun run;
    private final RecordDataCache cache = RecordDataCache.getInstance();

    @Before
    public void startServer() throws Exception {
        run = new HomeRun();
    }

    @After
    public void stopServer() {
        // The uploader is shared, so its attachment and queued blocks are dropped before the next
        // test.
        EcgUploader.getInstance().reset();
        cache.closeRecord();
        run.stop();
    }

    private JsonObject account() {
        return run.server.state().getAsJsonArray("accounts").get(0).getAsJsonObject();
    }

    private JsonObject storedSeconds() {
        // The seconds are copied while holding the lock on the state object, so the checks read a
        // snapshot rather than the live JSON.
        synchronized (run.server.state()) {
            return account().getAsJsonArray("attachments").get(0).getAsJsonObject().getAsJsonObject("seconds").deepCopy();
        }
    }

    private void setToken(String token) {
        synchronized (run.server.state()) {
            account().getAsJsonObject("account").addProperty("access_token", token);
        }
    }

    @Test
    public void aRecordsSecondsReachTheServerRetriedWhileRefused() {
        // A 24-hour duration is passed to startAnalysis.
        Record record = startLive(1700600000, 24 * 3600 * 1000L);
        for (int s = 0; s <= 70; s++) {
            cache.processWave(sinus(s, 75), false);
        }
        assertFalse(EcgUploader.getInstance().isAttached());
        // Once the sync gives the record its id, the file is made on the server and the seconds
        // recorded so far go up as the first block, with none past them.
        new EcgRecordController().save(null, null, null);
        HomeRun.waitFor(() -> EcgUploader.getInstance().isAttached());
        assertEquals("ecg-" + record.getRecordID() + "-5265c00.bin", account().getAsJsonArray("attachments").get(0).getAsJsonObject().get("filename").getAsString());
        HomeRun.waitFor(() -> holds(0, 70));
        // Exactly seconds 0 to 70, and none later.
        assertEquals(71, storedSeconds().size());

        // With the token revoked the server refuses blocks; more than 40 block calls prove they
        // are sent again and again, and restoring the token lets seconds 71 to 90 arrive.
        setToken("revoked");
        for (int s = 71; s <= 90; s++) {
            cache.processWave(sinus(s, 75), false);
        }
        HomeRun.waitFor(() -> Collections.frequency(run.server.calls(), "/api/attachment/blocks") > 40);
        setToken("token-1001");
        HomeRun.waitFor(() -> holds(71, 90));
        assertTrue(holds(0, 90));
    }

    /** Whether the server holds the recorded samples of these seconds. */
    private boolean holds(int from, int to) {
        JsonObject seconds = storedSeconds();
        for (int s = from; s <= to; s++) {
            if (!seconds.has(String.valueOf(s)) || !Arrays.equals(IOUtils.shortArrayToLeByteArray(sinus(s, 75).ecgData, 0, 250),
                    Base64.getDecoder().decode(seconds.get(String.valueOf(s)).getAsString()))) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void aBlockOfTheLastRecordFailingOnceTheNextOnesFileIsMadeStaysOutOfIt() throws Exception {
        EcgUploader uploader = EcgUploader.getInstance();
        uploader.reset();
        // The last record's file answers none of its 9 blocks (8 run, 1 waits) until the next
        // record's file is made.
        try (ServerSocket silent = new ServerSocket(0, 20, InetAddress.getLoopbackAddress())) {
            // The attachment field is set by reflection so that blocks go to the silent socket.
            Field field = EcgUploader.class.getDeclaredField("attachment");
            field.setAccessible(true);
            field.set(uploader, new Gson().fromJson("{\"url\":\"http://127.0.0.1:" + silent.getLocalPort() + "/\"}", Attachment.class));
            for (int s = 0; s < 9; s++) {
                uploader.writeBlock(sinus(s, 75));
            }
            uploader.reset();
            Record next = new Record();
            next.setRecordID(4242);
            uploader.uploadRecordFile("token-1001", next, succeeded -> { }, null);
            HomeRun.waitFor(uploader::isAttached);
        }
        // For three seconds after the new file is made, none of the earlier record's nine blocks
        // may show up in it.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            assertEquals(0, storedSeconds().size());
        }
    }

    @Test
    public void noFileIsMadeWithoutTokenRecordOrServerRecordId() {
        EcgUploader uploader = EcgUploader.getInstance();
        uploader.reset();
        Record record = new Record();
        // -2 for no token, -3 for no record, -4 for a record with no server record id; after
        // reset, writeBlock has no file and returns -1.
        assertEquals(-2, uploader.uploadRecordFile(null, record, null, null));
        assertEquals(-3, uploader.uploadRecordFile("token-1001", null, null, null));
        assertEquals(-4, uploader.uploadRecordFile("token-1001", record, null, null));
        assertEquals(-1, uploader.writeBlock(sinus(0, 75)));
    }
}
