/*
 * Checks the home tab against the replacement server: the service block, the feed's cards and what
 * tapping each card opens. Each test gets a fresh HomeRun from the @Before method. When a test
 * needs other answers, it edits the server's JSON state in place under the state's lock. It drives
 * the app through HomeRun's start, waitFor, nextStarted and clickCard, and @After stops the
 * activity and the server.
 */
package com.sellarel.cloud.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.allenliu.badgeview.BadgeView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellarel.cloud.archive.RecordReportActivity;
import com.sellarel.cloud.base.account.AccountManager;
import com.sellarel.cloud.base.controller.module.type.MeasureType;
import com.sellarel.cloud.measure.MeasureActivity;
import com.sellarel.cloud.measure.extraneal.ExtranealRecipeActivity;
import com.sellarel.cloud.subscribe.DoctorInvitationActivity;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.questionnaire.QuestionnaireEditActivity;
import com.sellarel.subscribe.MessageDetailActivity;
import com.sellarel.subscribe.SearchServiceQRActivity;
import com.sellarel.subscribe.ServiceDoctorTalkDetailActivity;
import com.sellarel.subscribe.ServiceProtocolActitity;
import com.sellarel.subscribe.ServiceScheduleActivity;
import com.sellarel.subscribe.event.ServiceRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class HomeFragmentTest {

    private HomeRun run;

    @Before
    public void startServer() throws Exception {
        run = new HomeRun();
    }

    @After
    public void stopServer() {
        run.stop();
    }

    // The first account in the server's state; tests change this object in place, so the server's
    // later answers differ.
    private JsonObject account() {
        return run.server.state().getAsJsonArray("accounts").get(0).getAsJsonObject();
    }

    // Gives the class name of the activity an intent targets; it throws if the intent has no
    // explicit component.
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void serviceBlockShowsTheSubscribedServiceOrTheSearchView() {
        Activity activity = run.start();
        TextView title = activity.findViewById(R.id.service_title);
        View search = activity.findViewById(R.id.search_service_view);
        // The title comes from the server's services list. Waiting on it makes sure the service
        // answer has been applied before the search view's visibility is checked.
        HomeRun.waitFor(() -> "肾内科随访服务".equals(title.getText().toString()));
        assertEquals(View.INVISIBLE, search.getVisibility());
        activity.findViewById(R.id.service_entry_view).performClick();
        assertEquals(ServiceProtocolActitity.class.getName(), screen(HomeRun.nextStarted()));
        activity.findViewById(R.id.schedule_view).performClick();
        assertEquals(ServiceScheduleActivity.class.getName(), screen(HomeRun.nextStarted()));

        // Marks every service unsubscribed. The posted ServiceRefreshEvent makes the block ask
        // again, and with none subscribed it shows the search view in place of the service layout.
        synchronized (run.server.state()) {
            for (JsonElement service : account().getAsJsonArray("services")) {
                service.getAsJsonObject().addProperty("subscribed", "N");
            }
        }
        EventBus.getDefault().post(new ServiceRefreshEvent());
        HomeRun.waitFor(() -> search.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.service_layout).getVisibility());
        search.performClick();
        assertEquals(SearchServiceQRActivity.class.getName(), screen(HomeRun.nextStarted()));
    }

    @Test
    public void feedShowsTheServersCardsWithUnreadBadgesAndTheCachedOnesWhenTheServerFails() {
        run.start();
        // 11 is the fixture's card count; cards() already leaves out the feed header.
        HomeRun.waitFor(() -> run.cards() == 11);
        assertNotNull(HomeRun.find(run.card(201), BadgeView.class));
        assertNull(HomeRun.find(run.card(102), BadgeView.class));

        // The first activity is torn down before a second start. Loopback port 1 refuses
        // connections, so the second feed's 11 cards are expected to come from the first run's
        // cache. The next test's HomeRun constructor sets the property back.
        run.controller.pause().stop().destroy();
        System.setProperty("kidney.server", "http://127.0.0.1:1");
        run.start();
        HomeRun.waitFor(() -> run.cards() == 11);
    }

    @Test
    public void cardClicksOpenTheScreenOfTheirKindAndATaskCardIsMarkedRead() {
        run.start();
        HomeRun.waitFor(() -> run.cards() == 11);
        Intent consult = run.clickCard(101);
        assertEquals(MessageDetailActivity.class.getName(), screen(consult));
        assertEquals("咨询", consult.getStringExtra("title"));
        assertEquals("食谱", run.clickCard(104).getStringExtra("title"));
        Intent talk = run.clickCard(201);
        assertEquals(ServiceDoctorTalkDetailActivity.class.getName(), screen(talk));
        assertEquals(201, talk.getIntExtra("sub_id", 0));
        assertEquals(DoctorInvitationActivity.class.getName(), screen(run.clickCard(301)));
        assertEquals(RecordReportActivity.class.getName(), screen(run.clickCard(303)));
        // The article card opens a web page whose URL is built on the server's base URL.
        assertEquals(run.server.getBaseUrl() + "/article/winter-care", run.clickCard(305).getStringExtra("url"));

        assertEquals(QuestionnaireEditActivity.class.getName(), screen(run.clickCard(302)));
        // Marking the card read is a request made after the questionnaire opens, so the test polls
        // the server's state instead of asserting at once.
        HomeRun.waitFor(() -> cardOnServer(302).get("read").getAsBoolean());
    }

    @Test
    public void dialysisCardAsksForARecipeWhenThePlanHasNoItemsElseMeasures() {
        Activity activity = run.start();
        HomeRun.waitFor(() -> run.cards() == 11);
        // The fixture's plan has no items, so the recipe screen comes first. A RESULT_OK from it
        // leads straight on to the DF measurement.
        Intent recipe = run.clickCard(304);
        assertEquals(ExtranealRecipeActivity.class.getName(), screen(recipe));
        shadowOf(activity).receiveResult(recipe, Activity.RESULT_OK, null);
        Intent measure = HomeRun.nextStarted();
        assertEquals(MeasureActivity.class.getName(), screen(measure));
        assertEquals(MeasureType.DF, measure.getSerializableExtra("measure_type"));

        // Clears the plan the app kept from the first tap, so the next tap fetches the plan again
        // and sees the item added below.
        AccountManager.getInstance().setExtranealPlan(null);
        synchronized (run.server.state()) {
            account().getAsJsonArray("extranealPlan").add(new JsonParser().parse(
                    "{\"id\":1,\"name\":\"低钙腹透液\",\"concentration\":\"1.5%\",\"volume\":2000}"));
        }
        assertEquals(MeasureActivity.class.getName(), screen(run.clickCard(304)));
    }

    // Finds a card in the server's state by subId, under the state's lock; returns null when no
    // card has that subId.
    private JsonObject cardOnServer(int subId) {
        synchronized (run.server.state()) {
            for (JsonElement card : account().getAsJsonArray("cards")) {
                if (card.getAsJsonObject().get("subId").getAsInt() == subId) {
                    return card.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The view of the card of that message, scrolled into the list. */
}
