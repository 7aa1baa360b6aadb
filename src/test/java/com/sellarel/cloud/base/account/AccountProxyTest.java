/*
 * Tests account handling against one ReplacementServer started for the whole class. The app finds
 * it through the kidney.server system property. Refresh and sync results arrive through callbacks
 * on the main thread, and await() polls until a value is set. The tests cover a profile refresh, a
 * refused token that asks for sign-in and relogin, and a contact sync kept per account.
 */
package com.sellarel.cloud.base.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sellarel.CloudApplication;
import com.sellarel.cloud.contact.ContactModule;
import com.sellarel.cloud.contact.dao.ContactPersonDao;
import com.sellarel.cloud.home.HomeRun;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.framework.task.TaskCallback;
import com.sellarel.framework.task.TaskListener;
import com.sellarel.mcloud.event.ReloginEvent;
import com.sellarel.stub.server.ReplacementServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The account as the app keeps it, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CloudApplication.class)
public class AccountProxyTest {

    /**
     * One server for the class; started before the first test and stopped after the last.
     */
    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port, and the property then points the app at its
        // actual URL.
        server = ReplacementServer.start(0);
        System.setProperty("kidney.server", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps later test classes from reaching a stopped server.
        System.clearProperty("kidney.server");
    }

    /** Runs the main looper until the value arrives (results are delivered on the main thread). */
    static <T> T await(AtomicReference<T> value) {
        // Polls until the value is non-null, so callbacks must always store a non-null value.
        HomeRun.waitFor(() -> value.get() != null);
        return value.get();
    }

    /**
     * Counts ReloginEvents while registered on the EventBus.
     */
    public static class ReloginCounter {
        int count;

        @Subscribe
        public void onEvent(ReloginEvent event) {
            count++;
        }
    }

    /** The message id and result that refreshAccountInfo hands its callback. */
    private static Object[] refresh() {
        AtomicReference<Object[]> done = new AtomicReference<>();
        AccountProxy.getInstance().refreshAccountInfo(new TaskCallback() {
            @Override
            public void onComplete(int messageId, Object result) {
                // Packs the message id and result into one non-null array so await() can wait on
                // both.
                done.set(new Object[]{messageId, result});
            }
        });
        return await(done);
    }

    @Test
    public void refreshStoresTheServersProfileForTheSignedInAccount() throws Exception {
        Object[] result = refresh();
        // Message id 0 is a successful refresh, and the result is the updated Account.
        assertEquals(0, result[0]);
        assertEquals("王秀兰", ((Account) result[1]).getNickname());
        assertTrue(AccountProxy.getInstance().isInfoComplete());
        // Kept where the next start restores it.
        assertEquals("1962-03-18", AccountManager.getInstance().getAccount().getBirthday());
        assertEquals("token-1001", AccountManager.getInstance().getAccount().getAccessToken());
    }

    @Test
    public void aRefusedTokenAsksForSignInAgainAndReloginRestoresTheAccount() throws Exception {
        // Replaces the token with one the server refuses.
        AccountProxy.getInstance().setAccount(new Account(1001, "expired"));
        ReloginCounter relogins = new ReloginCounter();
        EventBus.getDefault().register(relogins);
        try {
            Object[] result = refresh();
            // The refusal reaches the callback as message id 401 with no result. It also posts
            // exactly one relogin event and leaves the stored token unchanged.
            assertEquals(401, result[0]);
            assertNull(result[1]);
            assertEquals(1, relogins.count);
            assertEquals("expired", AccountProxy.getInstance().getAccount().getAccessToken());
        } finally {
            EventBus.getDefault().unregister(relogins);
        }
        // relogin restores the server's token, so tests that run after this one again have a
        // working account.
        AccountProxy.getInstance().relogin();
        assertEquals("token-1001", AccountProxy.getInstance().getAccount().getAccessToken());
    }

    @Test
    public void contactSyncStoresTheFriendsForTheChatLookup() throws Exception {
        Account account = AccountProxy.getInstance().getAccount();
        // The friend is absent before the sync, so the later lookup proves the sync stored it.
        assertNull(ContactPersonDao.findContact(account, 2001));
        AtomicReference<BaseTask> done = new AtomicReference<>();
        ContactModule.getInstance().getCacheController().syncContacts(null, null, new TaskListener() {
            @Override
            public void onPostExecute(int code, BaseTask task) {
                done.set(task);
            }
        });
        assertEquals(0, await(done).getCode());
        assertTrue(ContactPersonDao.findContact(account, 2001) != null);
        // Contacts are stored per account: another account's lookup of the same friend finds
        // nothing.
        assertNull(ContactPersonDao.findContact(new Account(1002, "other"), 2001));
    }
}
