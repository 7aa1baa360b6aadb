package com.sellarel.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sellarel.cloud.home.HomeRun;
import com.sellarel.cloud.home.RealTabHost;
import com.sellarel.cloud.home.adapter.HomeCardAdapter;
import com.sellarel.profile.R;
import com.sellarel.questionnaire.service.QuestionnaireService;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class QuestionnaireEditActivityTest {

    private HomeRun run;

    @Before
    public void startServer() throws Exception {
        run = new HomeRun();
        forgetServer();
    }

    @After
    public void stopServer() {
        run.stop();
    }

    /** QuestionnaireService keeps its API of the first run; each test has its own server port. */
    static void forgetServer() throws Exception {
        Field api = QuestionnaireService.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(null, null);
    }

    /** Taps the home card of the questionnaire (type 3, action 8) and opens what it asks for. */
    private QuestionnaireEditActivity openFromHomeCard() {
        run.start();
        RecyclerView feed = HomeRun.find(run.controller.get().findViewById(com.sellarel.mcloud.kidney.R.id.recycler_view), RecyclerView.class);
        HomeRun.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 12);
        HomeCardAdapter cards = (HomeCardAdapter) feed.getAdapter();
        int position = 0;
        while (cards.getItem(position).getSubId() != 302) {
            position++;
        }
        int atPosition = position + 1;
        feed.scrollToPosition(atPosition);
        HomeRun.waitFor(() -> feed.findViewHolderForAdapterPosition(atPosition) != null);
        feed.findViewHolderForAdapterPosition(atPosition).itemView.performClick();
        QuestionnaireEditActivity editor = Robolectric.buildActivity(QuestionnaireEditActivity.class, HomeRun.nextStarted()).setup().get();
        HomeRun.waitFor(() -> rows(editor).getAdapter().getItemCount() > 0);
        return editor;
    }

    static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.question_list);
    }

    /** The row of the question with this title. */
    static View row(Activity activity, String title) {
        RecyclerView list = rows(activity);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.title_text)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    static boolean shown(Activity activity, String title) {
        return row(activity, title).findViewById(R.id.container).getVisibility() == View.VISIBLE;
    }

    private JsonObject saved() {
        synchronized (run.server.state()) {
            return run.server.state().getAsJsonArray("accounts").get(0).getAsJsonObject()
                    .getAsJsonObject("questionnaires").getAsJsonObject("_dynamic")
                    .getAsJsonObject("answers").getAsJsonObject("1001");
        }
    }

    @Test
    public void homeCardOpensTheSavedAnswersAndSubmitStoresTheVisibleOnes() {
        QuestionnaireEditActivity editor = openFromHomeCard();
        assertEquals("疾病调查问卷", ((TextView) editor.findViewById(R.id.actionbar_title)).getText().toString());
        assertTrue(HomeRun.visibleTexts(rows(editor)).containsAll(java.util.Arrays.asList("确诊日期", "2019-05-20", "腹膜透析", "12", "30", "高血压十年")));
        assertFalse(shown(editor, "每周透析次数"));

        TextView weight = row(editor, "干体重").findViewById(R.id.value_edit);
        weight.requestFocus();
        weight.setText("53");
        rows(editor).getRootView().findViewById(R.id.question_list).getRootView();
        editor.findViewById(R.id.tip_list).getRootView();
        ((View) rows(editor).getParent().getParent()).requestFocus();
        editor.findViewById(R.id.actionbar_right_txt).performClick();

        HomeRun.waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("53", saved().get("weight").getAsString());
        assertEquals("edema,fatigue", saved().get("symptoms").getAsString());
        assertFalse(saved().has("dialysis_times"));
    }
}
