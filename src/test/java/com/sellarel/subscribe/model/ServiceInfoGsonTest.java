/*
 * Checks that Gson reads a ServiceInfo whose subscribed field is "N" as not subscribed, and that a
 * round trip through toJson and fromJson keeps it so.
 */
package com.sellarel.subscribe.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceInfoGsonTest {

    @Test
    public void gsonReadsAndWritesTheSubscribedFlag() {
        Gson gson = new Gson();
        ServiceInfo info = gson.fromJson("{\"serviceid\":3,\"title\":\"腹透随访\",\"subscribed\":\"N\"}", ServiceInfo.class);
        assertEquals("腹透随访", info.getTitle());
        assertFalse(info.refreshSubscribed());
        // Writing the item out and reading it back must still give false, so the flag survives
        // serialisation.
        ServiceInfo back = gson.fromJson(gson.toJson(info), ServiceInfo.class);
        assertFalse(back.refreshSubscribed());
    }
}
