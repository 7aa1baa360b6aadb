/*
 * Exercises the per-account cache. CacheWriter writes bytes and CacheStore reads them back as
 * text, keyed by account id and cache key. A missing entry reads as an empty string when read as
 * text, and as null when read as CacheData. The second test checks that a delete followed at once
 * by a save leaves only the saved value.
 */
package com.sellarel.mcloud.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sellarel.CloudApplication;
import com.sellarel.mcloud.data.bean.dbtable.CacheData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = CloudApplication.class)
public class CacheStoreTest {

    @Test
    public void writtenTextIsReadBackPerAccountAndKey() {
        assertTrue(CacheWriter.write(7, "service_list", "{\"title\":\"肾\"}".getBytes(StandardCharsets.UTF_8)));
        assertEquals("{\"title\":\"肾\"}", CacheStore.readString(7, "service_list").toBlocking().single());
        // Another account id or another key finds nothing and reads as an empty string rather than
        // failing.
        assertEquals("", CacheStore.readString(8, "service_list").toBlocking().single());
        assertEquals("", CacheStore.readString(7, "other").toBlocking().single());
        assertTrue(CacheWriter.delete(7, "service_list"));
        assertEquals("", CacheStore.readString(7, "service_list").toBlocking().single());
    }

    @Test
    public void deleteThenSaveKeepsOnlyTheNewValue() {
        CacheData old = new CacheData();
        old.setSyncId(7);
        old.setType("home_cloud_msg_list");
        // The list is stored in serialized form, which is why it is read back below as the JSON
        // text of a one-element array.
        old.save(Collections.singletonList("old"));
        CacheStore.save(old).subscribe();

        // As the home page does it: delete and save subscribed back to back, in that order.
        CacheData fresh = new CacheData();
        fresh.setSyncId(7);
        fresh.setType("home_cloud_msg_list");
        fresh.save(Collections.singletonList("new"));
        // The final read must see only the fresh value, so the delete has to take effect before
        // the save that is subscribed right after it.
        CacheStore.delete(7, "home_cloud_msg_list").subscribe();
        CacheStore.save(fresh).subscribe();

        assertEquals("[\"new\"]", CacheStore.read(7, "home_cloud_msg_list").toBlocking().single().getString());
        CacheStore.delete(7, "home_cloud_msg_list").subscribe();
        assertNull(CacheStore.read(7, "home_cloud_msg_list").toBlocking().single());
    }
}
