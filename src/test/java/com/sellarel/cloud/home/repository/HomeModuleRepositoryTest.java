/*
 * Runs HomeModuleRepository against a ReplacementServer whose base URL reaches the app through the
 * kidney.server system property, which is cleared after each test. await subscribes to the
 * returned Observable and polls until a value arrives. The test checks three things: card and
 * module fetches, that joining service 301 marks its card read in the server state, and that an
 * unknown service id is answered with code 1.
 */
package com.sellarel.cloud.home.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.sellarel.CloudApplication;
import com.sellarel.cloud.home.HomeRun;
import com.sellarel.cloud.home.bean.ServiceMessageResponse;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.stub.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = CloudApplication.class)
public class HomeModuleRepositoryTest {

    private ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; getBaseUrl reports the one actually bound.
        server = ReplacementServer.start(0);
        System.setProperty("kidney.server", server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("kidney.server");
    }

    private static <T> T await(Observable<T> call) {
        AtomicReference<T> value = new AtomicReference<>();
        // Only onNext is subscribed, so the wait ends only on a non-null value; an error or an
        // empty completion never sets it.
        call.subscribe(value::set);
        HomeRun.waitFor(() -> value.get() != null);
        return value.get();
    }

    @Test
    public void cardsModulesAndTakingUpACardGoThroughTheServer() throws Exception {
        HomeModuleRepository repository = new HomeModuleRepository();
        ServiceMessageResponse cards = await(repository.fetchHomeMessages("token-1001"));
        assertEquals(11, cards.getItems().size());
        assertEquals("F", await(repository.fetchHomeModules("token-1001")).getModuleCode());

        BaseTask joined = await(repository.joinService("token-1001", 301));
        assertEquals(0, joined.getCode());
        boolean read = false;
        // Scans the first account's cards for subId 301 and reads its read flag, which the join
        // has set to true.
        for (JsonElement card : server.state().getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("cards")) {
            if (card.getAsJsonObject().get("subId").getAsInt() == 301) {
                read = card.getAsJsonObject().get("read").getAsBoolean();
            }
        }
        assertTrue(read);
        assertEquals(1, await(repository.joinService("token-1001", 999)).getCode());
    }
}
