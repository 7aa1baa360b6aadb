/*
 * Holds one run of the app for a test. The constructor starts the replacement server on a port the
 * system picks and points the kidney.server property at it. start builds MainTabsActivity and
 * waits until it has settled, and stop tears both down. The static helpers poll the main looper,
 * hand back the activities the app asked to start and walk view trees, while the feed helpers find
 * cards by subId through the HomeCardAdapter. Server answers arrive on other threads, so tests
 * read results through waitFor.
 */
package com.sellarel.cloud.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellarel.cloud.base.defender.DefenderManager;
import com.sellarel.cloud.home.adapter.HomeCardAdapter;
import com.sellarel.stub.server.ReplacementServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * One run of the app from its start: the replacement server on a free loopback port, the
 * settings that point the app at it, and MainTabsActivity under Robolectric.
 */
public class HomeRun {

    /**
     * Public so tests can read and edit the server's JSON state and its request log.
     */
    public final ReplacementServer server;
    /**
     * Null until start is called. Each start replaces it, so stop tears down only the latest
     * activity.
     */
    public ActivityController<MainTabsActivity> controller;

    public HomeRun() throws IOException {
        // Port 0 lets the system choose a free port. The property is set before any activity is
        // built, so the app reads this address.
        server = ReplacementServer.start(0);
        System.setProperty("kidney.server", server.getBaseUrl());
    }

    public MainTabsActivity start() {
        // setup takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainTabsActivity.class).setup();
        // The start asks for permissions; a test looks at what opens after that.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // The server offers a newer version at every start: the test begins once that offer is
        // up, so it never comes up over the test's own dialogs.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // getNextStartedActivity removes each intent it returns, so the empty loop above drains
        // the permission requests. nextStarted later sees only what the test itself causes.
        return controller.get();
    }

    /**
     * controller is null when start was never called; the server is stopped either way.
     */
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers come from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Each wait allows 15 seconds. Idling runs the main looper's posted work, and the 10 ms
        // sleep gives other threads time to deliver answers. A final idle runs any work posted
        // once the condition holds.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the app asked to open next, once it has asked. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // The intent is caught in an array because a lambda can only write through an effectively
        // final holder. Each started intent is handed out once.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The list inside the home feed's EasyRecyclerView. */
    public RecyclerView feed() {
        return find(controller.get().findViewById(com.sellarel.mcloud.kidney.R.id.recycler_view), RecyclerView.class);
    }

    /** Cards in the feed: its items less the header. */
    public int cards() {
        RecyclerView feed = feed();
        // The item count less one for the header, so 12 items give 11 cards. It gives 0 before the
        // list or its adapter exists, so waitFor can call it early.
        return feed == null || feed.getAdapter() == null ? 0 : feed.getAdapter().getItemCount() - 1;
    }

    /** The view of the feed card with this subId, scrolled into place. */
    public View card(int subId) {
        RecyclerView feed = feed();
        HomeCardAdapter adapter = (HomeCardAdapter) feed.getAdapter();
        // Adapter index i is list position i + 1 because of the header. The last match wins, and
        // an unknown subId leaves position 0, which is the header.
        int position = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).getSubId() == subId) {
                position = i + 1;
            }
        }
        int atPosition = position;
        feed.scrollToPosition(atPosition);
        // Scrolling binds the row on a later layout pass, so the holder is waited for.
        waitFor(() -> feed.findViewHolderForAdapterPosition(atPosition) != null);
        return feed.findViewHolderForAdapterPosition(atPosition).itemView;
    }

    /** Taps the card as a person would (a doctor talk on its main part) and gives what opens. */
    public Intent clickCard(int subId) {
        View card = card(subId);
        View major = card.findViewById(com.sellarel.mcloud.kidney.R.id.rl_major_content);
        (major != null ? major : card).performClick();
        return nextStarted();
    }

    /** A tapped push notification, routed by the main screen. */
    public void deliver(String push) {
        DefenderManager.getInstance().onPushClicked(RuntimeEnvironment.getApplication(), push);
        // The push handler asks to start an activity. That intent is handed to the running main
        // screen as a new intent, which routes it.
        controller.newIntent(nextStarted());
        // A condition that is already true just idles the looper once, letting the routing run.
        waitFor(() -> true);
    }

    /** The screen a tapped push opens. */
    public Intent route(String push) {
        deliver(push);
        return nextStarted();
    }

    public static <T extends View> T find(View view, Class<T> type) {
        // Searches depth first, checking the view itself before its children. The first match in
        // child order wins, and the result is null when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts a person sees, in view tree order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so its children are not walked. Only
        // non-empty texts count, and TextView subclasses such as buttons count too.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
