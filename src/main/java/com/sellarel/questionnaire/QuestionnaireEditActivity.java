/*
 * Lets the user fill in and submit answers to a questionnaire. The static start methods put type,
 * title, token, owner id and either a question list, or a message id with notices, into the
 * intent. onCreate reads them back, shows the notices in a tip list, and either uses the passed
 * questions or fetches them through loadQuestions. A layout listener tracks in keyboardShown
 * whether the soft keyboard is open. The toolbar's submit text first closes the keyboard if it is
 * open; otherwise it runs submitAnswers, which sends the answers as a JSON object and finishes
 * with RESULT_OK when the service replies.
 */
package com.sellarel.questionnaire;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.sellarel.framework.task.BaseTask;
import com.sellarel.framework.util.ToastUtil;
import com.sellarel.mcloud.BaseActivity;
import com.sellarel.mcloud.rx.ResultDispatchSubscriber;
import com.sellarel.profile.R;
import com.sellarel.profile.databinding.ActivityQuestionnaireEditBinding;
import com.sellarel.questionnaire.adapter.QuestionnaireAdapter2;
import com.sellarel.questionnaire.adapter.TipAdapter;
import com.sellarel.questionnaire.model.Question;
import com.sellarel.questionnaire.model.QuestionNotice;
import com.sellarel.questionnaire.service.QuestionnaireService;
import com.sellarel.widget.SimpleItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写问卷
 */

public class QuestionnaireEditActivity extends BaseActivity {

    ActivityQuestionnaireEditBinding binding;
    QuestionnaireAdapter2 adapter;
    TipAdapter tipAdapter;
    /**
     * Used to hide the soft keyboard, which must be closed before answers are submitted.
     */
    InputMethodManager inputMethodManager;

    /**
     * ownerId is null when launched through startWithTips, and is then passed as null to the
     * service calls.
     */
    private String type, title, token,ownerId;
    private List<QuestionNotice> tips;
    /**
     * Stays -1 unless a message id extra is passed; submitAnswers sends only values above zero.
     */
    private Integer messageId = -1;

    /**
     * Starts the screen without waiting for a result, so the caller isn't told of a submission.
     */
    public static void start(Context context, String token,String ownerId, String type, String title, List<Question> items) {
        Intent intent = new Intent(context, QuestionnaireEditActivity.class);
        intent.putExtra("",ownerId);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("token", token);
        intent.putExtra("data", (Serializable) items);
        context.startActivity(intent);
    }

    /**
     * Passes no question list, so onCreate finds no data and loads the questions itself; the
     * notices go to the tip list.
     */
    public static void startWithTips(Context context, String token, String type, String title, Integer msgId, List<QuestionNotice> tips) {
        Intent intent = new Intent(context, QuestionnaireEditActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("token", token);
        intent.putExtra("message_id", msgId);
        intent.putExtra("tips", (Serializable) tips);
        context.startActivity(intent);
    }

    /**
     * Same extras as the plain start, but the result comes back to the activity under requestCode;
     * QuestionnaireActivity uses 99.
     */
    public static void start(Activity context, String token,String ownerId, String type, String title, List<Question> items, int requestCode) {
        Intent intent = new Intent(context, QuestionnaireEditActivity.class);
        intent.putExtra("",ownerId);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("token", token);
        intent.putExtra("data", (Serializable) items);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Launching through the fragment sends the result to the fragment's onActivityResult.
     */
    public static void start(Fragment fragment, String token,String ownerId, String type, String title, List<Question> items, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), QuestionnaireEditActivity.class);
        intent.putExtra("",ownerId);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("token", token);
        intent.putExtra("data", (Serializable) items);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        List<Question> items = new ArrayList<>();
        Intent intent = getIntent();

        if (intent != null) {
            ownerId=intent.getStringExtra("");
            type = intent.getStringExtra("type");
            title = intent.getStringExtra("title");
            token = intent.getStringExtra("token");
            // Null when no data extra was passed, which makes the code below load the questions
            // from the service.
            items = (List<Question>) intent.getSerializableExtra("data");
            messageId = intent.getIntExtra("message_id", -1);
            tips = (List<QuestionNotice>) intent.getSerializableExtra("tips");
        }
        // Checked before the layout is set, so binding stays null and observeKeyboard isn't
        // reached when the screen closes here.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(token)) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_questionnaire_edit);

        if (!TextUtils.isEmpty(title)) {
            binding.toolbar.titleText.setText(title);
        }

        binding.toolbar.backButton.setImageResource(R.drawable.public_ic_back);
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.questionList.setLayoutManager(new LinearLayoutManager(this));
        binding.questionList.addItemDecoration(new SimpleItemDecoration(this));
        // The scroll bar follows the question list's scrolling.
        binding.scrollBar.attachTo(binding.questionList);
        tipAdapter = new TipAdapter();
        binding.tipList.setLayoutManager(new LinearLayoutManager(this));
        binding.tipList.setAdapter(tipAdapter);
        // tips may be null when the screen was started without notices.
        tipAdapter.setTips(tips);
        adapter = new QuestionnaireAdapter2(this);
        binding.questionList.setAdapter(adapter);

        // Passed questions are shown at once with the submit listener; otherwise loadQuestions
        // sets the same listener after the fetch, so submitting is only possible once questions
        // are shown.
        if (items == null) {
            loadQuestions();
        } else {
            binding.toolbar.rightText.setText("");
            binding.toolbar.rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (keyboardShown) {
                        inputMethodManager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
                    } else {
                        submitAnswers();
                    }
                }
            });
            adapter.setItems(items);
        }
        observeKeyboard();
    }

    /**
     * 监听键盘出现和消失的事件
     */
    boolean keyboardShown = false;
    /**
     * keyboardShown is written only here and read by the submit listeners and submitAnswers, so a
     * tap while the keyboard is up only hides it.
     */
    private void observeKeyboard() {
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Zero until the first layout pass, which records the starting height without deciding
            // anything.
            int lastHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                binding.getRoot().getWindowVisibleDisplayFrame(r);

                int h = r.height();
                if (lastHeight == 0) {
                    lastHeight = h;
                } else if (lastHeight != h) {
                    // Only a change of more than 200 pixels counts, and lastHeight moves only
                    // then, so small layout shifts are compared against the last large one. For
                    // example, a drop from 1800 to 1000 gives diff 800 and marks the keyboard
                    // shown; going back to 1800 is 800 taller and marks it hidden.
                    int diff = lastHeight - h;
                    if (diff > 200) {
                        keyboardShown = true;
                        lastHeight = h;
                    } else if ((h - lastHeight) > 200) {
                        keyboardShown = false;
                        lastHeight = h;
                        // Asks the root view for focus once the keyboard has closed.
                        binding.getRoot().requestFocus();
                    }
                }
            }
        });
    }


    private void loadQuestions() {
        // getOtherQuestions is called with the owner id instead of a message id; a null owner id
        // from startWithTips is passed on.
        addSubscription(QuestionnaireService.getOtherQuestions(token, ownerId,type, null, "", null)
                .subscribe(new ResultDispatchSubscriber<List<Question>>(this) {
            @Override
            public void onNext(List<Question> questions) {
                onQuestionsLoaded(questions);
            }

            public void onQuestionsLoaded(List<Question> items) {
                adapter.setItems(items);
                // An empty result shows a toast and closes the screen without setting a result.
                if (items.isEmpty()) {
                    ToastUtil.show(QuestionnaireEditActivity.this, "");
                    finish();
                } else {
                    binding.toolbar.rightText.setText("");
                    binding.toolbar.rightText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (keyboardShown) {
                                inputMethodManager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
                            } else {
                                submitAnswers();
                            }
                        }
                    });
                }
            }
        }));
    }

    private void submitAnswers() {
        // With the keyboard still open, the else branch only hides it and nothing is sent; the
        // next tap submits.
        if (!keyboardShown) {
            JSONObject jAnswer = new JSONObject();
            for (final Question item : adapter.getItems()) {
                // Only questions whose isAnswered() is true go into the JSON, keyed by profile id.
                // An empty value in any of them stops the whole submission with a toast, before
                // any request is made.
                if (item.isAnswered()) {
                    if (TextUtils.isEmpty(item.getValue())) {
                        ToastUtil.show(this, "您还有未完成的题目");
                        return;
                    }
                    try {
                        jAnswer.put(item.getProfileId(), item.getValue());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        jAnswer = null;
                    }
                }

            }
            // Skipped when building the JSON failed; the screen then stays open.
            if (jAnswer != null) {
                final String answers = jAnswer.toString();
                // A messageId of -1 or 0 is sent as null.
                addSubscription(QuestionnaireService.getNotice(token, ownerId,type, null, messageId > 0 ? messageId : null, answers, "", null)
                        .subscribe(new ResultDispatchSubscriber<BaseTask>(this) {
                    @Override
                    public void onNext(BaseTask result) {
                        onSubmitted(result);
                    }

                    public void onSubmitted(BaseTask result) {
                        // RESULT_OK tells a caller that used a request code, such as
                        // QuestionnaireActivity with 99, to reload.
                        setResult(RESULT_OK);
                        finish();
                    }
                }));
            }
        } else {
            inputMethodManager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
        }
    }
}
