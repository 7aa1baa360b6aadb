/*
 * Drives QuestionnaireActivity against the local server that HomeRun starts, opening it with a
 * type, title and token in the intent. The view test waits for the nine saved rows and opens the
 * editor through the action bar text. It submits a change there, hands the result back, and waits
 * for a third question request and the new value. It reuses the static row helpers of
 * QuestionnaireEditActivityTest. Since QuestionnaireService keeps its API, setUp clears it after
 * each new server so that requests reach this test's port.
 */
package com.sellarel.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sellarel.cloud.home.HomeRun;
import com.sellarel.profile.R;
import com.sellarel.questionnaire.model.Question;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class QuestionnaireActivityTest {

    private HomeRun run;

    @Before
    public void startServer() throws Exception {
        run = new HomeRun();
        // This must come after the new HomeRun, so that the next service call builds its API
        // against this server.
        QuestionnaireEditActivityTest.forgetServer();
    }

    @After
    public void stopServer() {
        run.stop();
    }

    /**
     * The token may be null; the second test relies on that to open the screen with no token.
     */
    private static QuestionnaireActivity open(String type, String token) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionnaireActivity.class)
                .putExtra("type", type).putExtra("title", "疾病调查问卷").putExtra("token", token);
        return Robolectric.buildActivity(QuestionnaireActivity.class, intent).setup().get();
    }

    /**
     * Counts requests to the question endpoint in the server's call log; each repeated call is
     * counted separately.
     */
    private int questionCalls() {
        return Collections.frequency(run.server.calls(), "/api/profileEx");
    }

    @Test
    public void viewShowsTheSavedAnswersAndReloadsThemAfterTheEditor() {
        QuestionnaireActivity view = open("_dynamic", "token-1001");
        // The "_dynamic" questionnaire holds nine questions; the wait also covers loading that
        // finishes after setup.
        HomeRun.waitFor(() -> QuestionnaireEditActivityTest.rows(view).getAdapter().getItemCount() == 9);
        QuestionnaireEditActivityTest.row(view, "确诊日期");
        assertTrue(HomeRun.visibleTexts(view.findViewById(android.R.id.content)).containsAll(
                Arrays.asList("疾病调查问卷", "确诊日期", "2019-05-20", "身高", "158", "cm", "腹膜透析", "12min30s", "高血压十年")));
        // The question whose showon rules do not hold is left out of the visible texts, although
        // its row is still in the list.
        assertFalse(HomeRun.visibleTexts(view.findViewById(android.R.id.content)).contains("每周透析次数"));
        assertNull(view.getSupportActionBar());

        view.findViewById(R.id.actionbar_right_txt).performClick();
        ShadowActivity.IntentForResult toEditor = shadowOf(view).getNextStartedActivityForResult();
        // The editor is started for result with request code 99, and the intent carries all nine
        // questions as a serializable list.
        assertEquals(99, toEditor.requestCode);
        assertEquals(9, ((List<Question>) toEditor.intent.getSerializableExtra("data")).size());
        QuestionnaireEditActivity editor = Robolectric.buildActivity(QuestionnaireEditActivity.class, toEditor.intent).setup().get();
        QuestionnaireEditActivityTest.type(editor, "干体重", R.id.value_edit, "60");
        QuestionnaireEditActivityTest.submit(editor);
        HomeRun.waitFor(editor::isFinishing);

        // Handing RESULT_OK back makes the view request its questions again; the count reaching 3
        // shows that this reload happened after the earlier requests.
        shadowOf(view).receiveResult(toEditor.intent, Activity.RESULT_OK, null);
        HomeRun.waitFor(() -> questionCalls() == 3);
        HomeRun.waitFor(() -> "60".equals(((TextView) QuestionnaireEditActivityTest.row(view, "干体重").findViewById(R.id.value_text)).getText().toString()));
    }

    @Test
    public void aQuestionnaireWithoutQuestionsClosesAndOneWithoutTokenClosesAtOnce() {
        // The "_unknown" type gives no questions, so the activity shows exactly one toast and
        // finishes. Opening with a null token finishes before any request is made, so the question
        // request count stays at 1.
        QuestionnaireActivity empty = open("_unknown", "token-1001");
        HomeRun.waitFor(empty::isFinishing);
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(open("_dynamic", null).isFinishing());
        assertEquals(1, questionCalls());
    }
}
