/*
 * Exercises QuestionnaireEditActivity end to end against a HomeRun server. The editor is opened
 * either from a home card or through its static start helpers, rows are edited through each kind
 * of editor, and the test reads what submit stored in the server's JSON state. The static helpers
 * rows, row, shown, type, pick, submit and forgetServer are shared with QuestionnaireActivityTest
 * and work on any activity that holds the same question list. The tests cover showon visibility
 * rules, the refusal of a visible unanswered question, reverting of out-of-range numbers, the
 * required label, and the tips header.
 */
package com.sellarel.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sellarel.cloud.home.HomeRun;
import com.sellarel.cloud.home.RealTabHost;
import com.sellarel.profile.R;
import com.sellarel.questionnaire.model.Question;
import com.sellarel.questionnaire.model.QuestionNotice;
import com.sellarel.questionnaire.service.QuestionnaireService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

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
        // Reflection clears the private static api field, so the service builds a fresh one on
        // next use. Without this, a later test would still call the stopped server of an earlier
        // test.
        Field api = QuestionnaireService.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(null, null);
    }

    /** Taps the home card of the questionnaire (type 3, action 8) and opens what it asks for. */
    private QuestionnaireEditActivity openFromHomeCard() {
        run.start();
        // The wait holds until the home screen has loaded its 11 cards, because the card clicked
        // below must exist first.
        HomeRun.waitFor(() -> run.cards() == 11);
        // clickCard returns the intent that the tapped card starts, and the editor is built from
        // that intent.
        QuestionnaireEditActivity editor = Robolectric.buildActivity(QuestionnaireEditActivity.class, run.clickCard(302)).setup().get();
        HomeRun.waitFor(() -> rows(editor).getAdapter().getItemCount() > 0);
        return editor;
    }

    static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.question_list);
    }

    /** The row of the question with this title. */
    static View row(Activity activity, String title) {
        RecyclerView list = rows(activity);
        // Measuring the list at exactly 1080 by 6000 px and laying it out makes the RecyclerView
        // create children for every row that fits, so the search below also finds rows that would
        // otherwise sit off screen. A row that does not fit in 6000 px is never found and ends in
        // the AssertionError.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows are matched by their title text, and the first match in child order wins. A row
            // hidden by showon keeps its title, so it can still be found here.
            if (title.equals(((TextView) row.findViewById(R.id.title_text)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    static boolean shown(Activity activity, String title) {
        // A hidden question still has a row; only its container's visibility tells whether it is
        // shown.
        return row(activity, title).findViewById(R.id.container).getVisibility() == View.VISIBLE;
    }

    /** The editor as the home card starts it, without the home screen around it. */
    private QuestionnaireEditActivity open() {
        QuestionnaireEditActivity.start(Robolectric.setupActivity(Activity.class), "token-1001", "1001", "_dynamic", "疾病调查问卷", null);
        QuestionnaireEditActivity editor = Robolectric.buildActivity(QuestionnaireEditActivity.class, HomeRun.nextStarted()).setup().get();
        HomeRun.waitFor(() -> rows(editor).getAdapter().getItemCount() > 0);
        return editor;
    }

    /** Types into a field of the row and moves on, as closing the keyboard does. */
    static void type(Activity activity, String title, int field, String text) {
        TextView edit = row(activity, title).findViewById(field);
        // The value is expected to be committed when focus leaves the field, so focus is taken
        // first and moved to the tip list's parent after the text is set.
        edit.requestFocus();
        edit.setText(text);
        ((View) activity.findViewById(R.id.tip_list).getParent()).requestFocus();
    }

    /** Taps the row and picks the option at this index in the dialog that opens. */
    static void pick(Activity activity, String title, int option) {
        row(activity, title).findViewById(R.id.container).performClick();
        // clickOnItem picks by position in the dialog's item list, so option indices follow the
        // order in which the dialog lists its options.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
    }

    static void submit(Activity activity) {
        ((View) activity.findViewById(R.id.tip_list).getParent()).requestFocus();
        activity.findViewById(R.id.actionbar_right_txt).performClick();
    }

    private JsonObject saved() {
        // The lookup locks on the state object because the server thread writes it. The path goes
        // from the first account through questionnaires, then "_dynamic", then answers, to the
        // entry keyed "1001".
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
        // The editor shows the stored time as separate minute "12" and second "30" fields.
        assertTrue(HomeRun.visibleTexts(rows(editor)).containsAll(Arrays.asList("确诊日期", "2019-05-20", "腹膜透析", "12", "30", "高血压十年")));
        assertFalse(shown(editor, "每周透析次数"));
        assertNull(editor.getSupportActionBar());

        TextView weight = row(editor, "干体重").findViewById(R.id.value_edit);
        weight.requestFocus();
        weight.setText("53");
        submit(editor);

        HomeRun.waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("53", saved().get("weight").getAsString());
        assertEquals("edema,fatigue", saved().get("symptoms").getAsString());
        // Only the answers of shown rows are stored, so the hidden dialysis_times question is
        // absent rather than empty.
        assertFalse(saved().has("dialysis_times"));
    }

    @Test
    public void showonRulesShowRowsAndAVisibleUnansweredQuestionIsRefused() {
        QuestionnaireEditActivity editor = open();
        assertTrue(shown(editor, "每次换液用时"));
        assertFalse(shown(editor, "是否规律服用降压药"));
        pick(editor, "透析方式", 0);
        // The picked option's label appears in the row's value text, and the choice switches which
        // dependent rows show, as the next two checks prove.
        assertEquals("血液透析", ((TextView) row(editor, "透析方式").findViewById(R.id.value_text)).getText().toString());
        assertTrue(shown(editor, "每周透析次数"));
        assertFalse(shown(editor, "每次换液用时"));
        submit(editor);
        // Submit shows the unfinished-questions toast and the editor stays open while a shown
        // question has no answer.
        assertEquals("您还有未完成的题目", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        // The yes/no editor offers its two options; its labels and keys are hidden strings of
        // the code, so the pick stores an empty answer and the question stays unanswered.
        pick(editor, "透析方式", 2);
        assertTrue(shown(editor, "是否规律服用降压药"));
        pick(editor, "是否规律服用降压药", 0);
        ShadowToast.reset();
        submit(editor);
        assertEquals("您还有未完成的题目", ShadowToast.getTextOfLatestToast());

        // Option 1 is stored as the key "pd", and the question its rule now hides is dropped from
        // the saved answers, leaving seven.
        pick(editor, "透析方式", 1);
        submit(editor);
        HomeRun.waitFor(editor::isFinishing);
        assertEquals("pd", saved().get("dialysis").getAsString());
        assertFalse(saved().has("hypotensor"));
        assertEquals(7, saved().size());
    }

    @Test
    public void eachEditorWritesItsAnswerAndARangedNumberOutsideItsRangeIsReverted() {
        QuestionnaireEditActivity editor = open();
        row(editor, "确诊日期").findViewById(R.id.container).performClick();
        AlertDialog dateDialog = ShadowAlertDialog.getLatestAlertDialog();
        DatePicker picker = dateDialog.findViewById(R.id.data);
        // The date dialog opens at the saved year; a date picked and confirmed is stored as
        // yyyy-MM-dd, so 2020, 0, 5 becomes "2020-01-05".
        assertEquals(2019, picker.getYear());
        picker.updateDate(2020, 0, 5);
        dateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // 300 lies outside the range 100 to 250, so a range toast shows and the field reverts to
        // its previous "158", which is also what gets stored.
        type(editor, "身高", R.id.value_edit, "300");
        assertEquals("数值范围应在100-250之间", ShadowToast.getTextOfLatestToast());
        assertEquals("158", ((TextView) row(editor, "身高").findViewById(R.id.value_edit)).getText().toString());

        row(editor, "近期症状").findViewById(R.id.container).performClick();
        HomeRun.waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("BottomQuestionnaireSelectFragment") != null);
        View sheet = editor.getSupportFragmentManager().findFragmentByTag("BottomQuestionnaireSelectFragment").getView();
        ViewGroup options = sheet.findViewById(R.id.option_layout);
        // Option 1 is already selected from the saved answer. Tapping options 0 and 2 toggles
        // them, and confirm stores the selected keys joined by commas, giving "fatigue,itch".
        assertTrue(options.getChildAt(1).isSelected());
        options.getChildAt(0).performClick();
        options.getChildAt(2).performClick();
        sheet.findViewById(R.id.confirm_button).performClick();

        type(editor, "每次换液用时", R.id.minute_edit, "5");
        // With 5 minutes and an empty second field, the stored value is "5min" with no seconds
        // part.
        type(editor, "每次换液用时", R.id.second_edit, "");
        type(editor, "其他病史", R.id.value_edit, "无");
        submit(editor);
        HomeRun.waitFor(editor::isFinishing);
        assertEquals("2020-01-05", saved().get("diagnosis_date").getAsString());
        assertEquals("158", saved().get("height").getAsString());
        assertEquals("fatigue,itch", saved().get("symptoms").getAsString());
        assertEquals("5min", saved().get("module_operation_af_time").getAsString());
        assertEquals("无", saved().get("history").getAsString());
    }

    @Test
    public void aRowShowsWhenAllRulesOfOneConditionHoldForEveryQuestionOfThatId() {
        // Gson parses this single-quoted JSON leniently. Ids a and c each appear once, while id b
        // appears twice with values 2 and 3.
        List<Question> items = new Gson().fromJson("["
                + "{'profileid':'a','title':'A','validator':'num','value':'1','rule':'R1'},"
                + "{'profileid':'b','title':'B','validator':'num','value':'2','rule':'R1'},"
                + "{'profileid':'b','title':'B2','validator':'num','value':'3','rule':'R2'},"
                + "{'profileid':'c','title':'C','validator':'text','value':'x','rule':'R1'},"
                + "{'title':'all hold','validator':'text','showon':[{'a':'1','c':'x'}]},"
                + "{'title':'one fails','validator':'text','showon':[{'a':'1','c':'y'}]},"
                + "{'title':'second holds','validator':'text','showon':[{'a':'9'},{'c':'x'}]},"
                + "{'title':'not for every b','validator':'text','showon':[{'b':'2'}]},"
                + "{'title':'no such id','validator':'text','showon':[{'z':'1'}]},"
                + "{'title':'empty condition','validator':'text','showon':[{}]}]",
                new TypeToken<List<Question>>() { }.getType());
        // Passing the questions themselves means the rows exist when setup ends, so no wait for
        // the server is needed.
        QuestionnaireEditActivity.start(Robolectric.setupActivity(Activity.class), "token-1001", null, "_dynamic", "t", items, 99);
        QuestionnaireEditActivity editor = Robolectric.buildActivity(QuestionnaireEditActivity.class, HomeRun.nextStarted()).setup().get();

        List<Boolean> shown = new ArrayList<>();
        List<Boolean> ruleLabels = new ArrayList<>();
        for (Question item : items) {
            shown.add(shown(editor, item.getTitle()));
            ruleLabels.add(row(editor, item.getTitle()).findViewById(R.id.required_text).getVisibility() == View.VISIBLE);
        }
        // "all hold" needs a=1 and c=x, and both match. "one fails" needs c=y, which fails.
        // "second holds" fails on a=9 but its second condition, c=x, holds. "not for every b"
        // fails because one b is 3. "no such id" fails because no question has id z. The empty
        // condition holds. The four rows without showon always show.
        assertEquals(Arrays.asList(true, true, true, true, true, false, true, false, false, true), shown);
        // The required label shows on A, B2 and C but not on B, although B has a rule as well. It
        // shows on none of the rows that carry showon.
        assertEquals(Arrays.asList(true, false, true, true, false, false, false, false, false, false), ruleLabels);
    }

    @Test
    public void aNumberWithAUnitButNoRangeIsStoredWhenTheFieldIsLeft() {
        // The "num:" validator has nothing after its colon and the question has a unit. The value
        // is checked through the adapter's item, where it is stored once focus leaves the field.
        List<Question> items = new Gson().fromJson("[{'profileid':'w','title':'W','validator':'num:','unit':'kg'}]",
                new TypeToken<List<Question>>() { }.getType());
        QuestionnaireEditActivity.start(Robolectric.setupActivity(Activity.class), "token-1001", null, "_dynamic", "t", items, 99);
        QuestionnaireEditActivity editor = Robolectric.buildActivity(QuestionnaireEditActivity.class, HomeRun.nextStarted()).setup().get();
        type(editor, "W", R.id.value_edit, "60");
        assertEquals("60", editor.adapter.getItems().get(0).getValue());
    }

    @Test
    public void tipsStandAboveTheQuestionsOfTheAccount() {
        // The tips are given directly, while the questions are still loaded for the account's
        // token, hence the wait for rows.
        QuestionnaireEditActivity.startWithTips(Robolectric.setupActivity(Activity.class), "token-1001", "_dynamic", "问卷解读", 7,
                Arrays.asList(new QuestionNotice("血压偏高", "请低盐饮食")));
        QuestionnaireEditActivity editor = Robolectric.buildActivity(QuestionnaireEditActivity.class, HomeRun.nextStarted()).setup().get();
        HomeRun.waitFor(() -> rows(editor).getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("血压偏高", "请低盐饮食"), HomeRun.visibleTexts(editor.findViewById(R.id.tip_list)));
        assertTrue(HomeRun.visibleTexts(rows(editor)).contains("2019-05-20"));
        // Submitting with the loaded answers unchanged still finishes with RESULT_OK.
        submit(editor);
        HomeRun.waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }
}
